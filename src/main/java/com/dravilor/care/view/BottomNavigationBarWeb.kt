/*
 * Inflates the browser bottom bar into this FrameLayout and wires its back, forward, share, home
 * and search controls. Each of the four buttons gets a click listener built from this bar and the
 * number 1, and the search button gets a touch listener built from this bar. itemClickListener and
 * searchOnTouchListener hold the callbacks set from outside, and setCanGoForward toggles the
 * forward button.
 */
package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.AgreementClickListener
import com.dravilor.care.R
import com.dravilor.care.ui.browser.CalendarClickListener
import com.dravilor.care.ui.browser.NavigationClickListener
import com.dravilor.care.ui.browser.NewsTabClickListener

class BottomNavigationBarWeb @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyle) {
    var searchOnTouchListener: View.OnTouchListener? = null
        private set
    /**
     * Kept as a field because setCanGoForward changes it after init; the other buttons are only
     * locals.
     */
    private val forwardButton: TextView

    /**
     * A public var, so both setOnItemClickListener and direct assignment replace it; it is null
     * until set.
     */
    var itemClickListener: WebNavigationListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface WebNavigationListener {
        fun onBack()
        fun onForward()
        fun onShare()
        fun onHome()
    }

    fun setCanGoForward(canGoForward: Boolean) {
        forwardButton.isEnabled = canGoForward
    }

    fun setOnItemClickListener(listener: WebNavigationListener) {
        itemClickListener = listener
    }

    fun setSearchOnTouchListener(listener: View.OnTouchListener) {
        searchOnTouchListener = listener
    }

    init {
        val binding = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_bar_web, this)

        // Each cast throws if the view is missing or has another type.
        val backButton = binding.findViewById(R.id.back_button) as TextView
        forwardButton = binding.findViewById(R.id.forward_button) as TextView
        val searchButton = binding.findViewById(R.id.search_button) as ConstraintLayout
        val shareButton = binding.findViewById(R.id.share_button) as TextView
        val homeButton = binding.findViewById(R.id.home_button) as TextView

        backButton.setOnClickListener(AgreementClickListener(this, 1))
        forwardButton.setOnClickListener(NavigationClickListener(this, 1))
        shareButton.setOnClickListener(NewsTabClickListener(this, 1))
        homeButton.setOnClickListener(CalendarClickListener(this, 1))
        searchButton.setOnTouchListener(BottomNavigationBarWebTouchListener(this))
    }

}
