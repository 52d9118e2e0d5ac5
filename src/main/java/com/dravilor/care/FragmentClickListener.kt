/*
 * Routes a click by type: 0 sends an "agree" result of false and dismisses the dialog, as the
 * counterpart of AgreementClickListener, and any other value hides the browser toolbar's close
 * control and reloads its page.
 */
package com.dravilor.care

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.dravilor.care.ui.browser.BrowserFragment

class FragmentClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialogFragment = fragment as AgreementDialogFragment
                dialogFragment.setFragmentResult("agree", Bundle().apply { putBoolean("agree", false) })
                dialogFragment.dismiss()
            }

            else -> {
                val browserFragment = fragment as BrowserFragment
                browserFragment.displayToolbar.setCloseVisible(false)
                // No reload happens while webView is null.
                browserFragment.webView?.reload()
            }
        }
    }
}
