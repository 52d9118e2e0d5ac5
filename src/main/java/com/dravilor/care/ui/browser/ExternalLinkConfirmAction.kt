/*
 * Runs when the user answers the external-link dialog from BrowserWebViewClient. It re-parses the
 * URL and re-checks the scheme blacklist, then launches the intent only if some activity can still
 * handle it.
 */
package com.dravilor.care.ui.browser

import android.app.Dialog
import android.content.Intent
import com.dravilor.care.utils.AppSettingsLauncher
import com.dravilor.care.view.CommonDialog
import java.net.URISyntaxException

class ExternalLinkConfirmAction(private val fragment: BrowserFragment,
                                private val url: String): CommonDialog.ResultListener {
    override fun onResult(dialog: Dialog, ok: Boolean) {
        dialog.cancel()
        if (ok) {
            val context = fragment.requireContext()
            val intent = try {
                Intent.parseUri(url, 0)
            } catch (e: URISyntaxException) {
                return
            }
            if (intent.scheme in AppSettingsLauncher.schemaBlackList) return
            // Clearing component and selector drops any explicit target named inside an intent:
            // URI. Resolution then depends on the action, data and BROWSABLE category, and
            // NEW_TASK permits starting it from a non-activity context.
            intent.apply {
                this.addCategory(Intent.CATEGORY_BROWSABLE)
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.component = null
                this.selector = null
            }
            //判断是否存在第三方应用可以打开外部地址
            val activities = context.packageManager.queryIntentActivities(intent, 0)
            // Starting with nothing to resolve would throw ActivityNotFoundException, so the query
            // is repeated here.
            if (activities.size > 0) {
                context.startActivity(intent)
            }
        }
    }
}
