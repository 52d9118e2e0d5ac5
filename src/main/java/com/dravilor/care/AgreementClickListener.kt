/*
 * Routes a click by type: 0 sends an "agree" fragment result of true and dismisses the dialog, and
 * any other value calls onHome on the navigation bar's listener.
 */
package com.dravilor.care

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.dravilor.care.view.BottomNavigationBarWeb

class AgreementClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws if target is not this dialog type when type is 0.
                val dialogFragment = target as AgreementDialogFragment
                dialogFragment.setFragmentResult("agree", Bundle().apply { putBoolean("agree", true) })
                dialogFragment.dismiss()
            }

            else -> {
                val navigationBarWeb = target as BottomNavigationBarWeb
                navigationBarWeb.itemClickListener?.onHome()
            }
        }
    }
}
