/*
 * Opens PlainWebViewActivity on a license page with a localized "title" and a fixed "url" extra,
 * setting the splash activity's readyToNavigate flag before starting it.
 */
package com.dravilor.care

import android.content.Intent
import android.view.View
import com.dravilor.care.ui.web.PlainWebViewActivity

class LicenseClickListener(val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.readyToNavigate = true
        val intent = Intent(activity, PlainWebViewActivity::class.java)
        intent.putExtra("title", activity.getString(R.string.qualification_certificate))
        intent.putExtra("url", "https://docs.example/licenses/index.html")
        activity.startActivity(intent)
    }
}
