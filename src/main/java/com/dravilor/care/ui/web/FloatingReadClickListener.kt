/*
 * On click, toggles the floating read view over the browser activity's current content.
 */
package com.dravilor.care.ui.web

import android.view.View

class FloatingReadClickListener(
    private val activity: BrowserWebViewActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.floatingReadView.toggleReading(activity.content)
    }
}
