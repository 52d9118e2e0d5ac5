/*
 * Forwards a back-control click to the browser activity's own goBack handling.
 */
package com.dravilor.care.ui.web

import android.view.View

class BrowserBackClickListener(
    private val activity: BrowserWebViewActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.goBack()
    }
}
