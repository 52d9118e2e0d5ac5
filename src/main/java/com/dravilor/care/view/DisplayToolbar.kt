package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dravilor.care.databinding.UiDislpayToolbarBinding

/**
 * The browser's address bar: shows the page title, or the url while the page has none. A tap
 * hands the current url on; the refresh button, shown once a page has finished, reloads.
 */
class DisplayToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = UiDislpayToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    private var url: String? = null
    private var title: String? = null

    fun setUrl(url: String?) {
        this.url = url
        showText()
    }

    fun setTitle(title: String?) {
        this.title = title
        showText()
    }

    private fun showText() {
        binding.displayText.text = if (title.isNullOrBlank()) url else title
    }

    fun setCloseVisible(visible: Boolean) {
        binding.searchClose.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnClickListener(listener: (String?) -> Unit) {
        super.setOnClickListener { listener(url) }
    }

    fun setOnSearchClickListener(listener: () -> Unit) {
        binding.searchClose.setOnClickListener { listener() }
    }
}
