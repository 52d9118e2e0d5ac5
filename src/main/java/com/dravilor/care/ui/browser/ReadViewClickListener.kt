package com.dravilor.care.ui.browser

import android.view.View

class ReadViewClickListener(private val fragment: BrowserFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // readText is read at click time, not when the listener was created.
        fragment.floatingReadView.toggleReading(fragment.readText)
    }
}
