/*
 * Inflates the bottom bar layout into this FrameLayout and routes touches on its search button to
 * a BottomNavigationBarTouchListener built from this bar. A touch listener passed to
 * setSearchOnTouchListener is only stored in searchOnTouchListener, which outside code can read
 * but not assign.
 */
package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyle) {
    var searchOnTouchListener: View.OnTouchListener? = null
        private set

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface ItemClickListener {

    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        // 该导航栏不保存条目点击监听
    }

    fun setSearchOnTouchListener(listener: View.OnTouchListener) {
        searchOnTouchListener = listener
    }

    init {
        val binding = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_bar, this)
        (binding.findViewById(R.id.search_button) as ConstraintLayout).also {
            it.setOnTouchListener(BottomNavigationBarTouchListener(this))
        }
    }

}
