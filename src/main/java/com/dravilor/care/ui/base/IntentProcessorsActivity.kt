/*
 * Builds a list of two intent processors bound to this activity the first time the list is read. A
 * path processor starts one of three activities chosen by URI path. A URL processor delegates to
 * openBrowser and openUrl, which return false unless a subclass overrides them.
 */
package com.dravilor.care.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dravilor.care.ui.DramaActivity
import com.dravilor.care.ui.KsSmallVideoActivity
import com.dravilor.care.ui.SmallVideoActivity
import intentprocessor.IntentInterceptor
import intentprocessor.PathIntentProcessor
import intentprocessor.UrlIntentProcessor

open class IntentProcessorsActivity : AppCompatActivity() {

    open fun openBrowser(word: String): Boolean {
        return false
    }

    open fun openUrl(url: String): Boolean {
        return false
    }

    val intentProcessors: List<IntentInterceptor> by lazy {
        listOf(
            PathIntentProcessor { uri ->
                when (uri.path) {
                    "/ks_small_video" -> {
                        startActivity(Intent(this@IntentProcessorsActivity, KsSmallVideoActivity::class.java))
                    }

                    "/small_video" -> {
                        startActivity(Intent(this@IntentProcessorsActivity, SmallVideoActivity::class.java))
                    }

                    "/drama" -> {
                        startActivity(Intent(this@IntentProcessorsActivity, DramaActivity::class.java))
                    }

                }
            },
            UrlIntentProcessor(
                checkBrowser = this@IntentProcessorsActivity::openBrowser,
                checkUrl = this@IntentProcessorsActivity::openUrl,
            )
        )
    }

}
