/*
 * Routes the intent that opened a shortcut activity to the screen that should handle it, then
 * closes this activity.
 */
package com.dravilor.care.shortcut

import android.content.Intent
import com.dravilor.care.SplashActivity
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.utils.ThirdPartyUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class ShortcutBaseActivity : Hilt_ShortcutBaseActivity() {

    @Inject lateinit var thirdPartyUtils: ThirdPartyUtils

    fun routeShortcutIntent(intent: Intent) {
        // Until the information agreement is accepted, the intent goes to SplashActivity. After
        // that the intent processors see it first, and any() stops at the first one whose
        // intercept returns true.
        if (thirdPartyUtils.isInformationAgree) {
            val handled = intentProcessors.any { processor ->
                processor.intercept(intent)
            }
            if (handled) {
                finish()
                return
            }

            // An unhandled intent keeps its action and extras and is only retargeted to
            // BrowserActivity.
            intent.setClassName(applicationContext, BrowserActivity::class.java.name)
            startActivity(intent)
        } else {
            intent.setClassName(applicationContext, SplashActivity::class.java.name)
            startActivity(intent)
        }
        finish()
    }
}
