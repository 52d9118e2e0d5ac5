/*
 * Opens the given url in PlainWebViewActivity from the splash screen, passing it as the "url"
 * extra.
 */
package com.dravilor.care

import android.content.Intent
import android.view.View
import com.dravilor.care.ui.web.PlainWebViewActivity

class SplashLinkClickListener(private val activity: SplashActivity, private val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Flags the splash activity before the web page is started.
        activity.readyToNavigate = true
        val intent = Intent(activity, PlainWebViewActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
