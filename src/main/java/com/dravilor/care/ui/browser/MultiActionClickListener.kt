/*
 * Dispatches a click by kind: 0 opens KsSmallVideoActivity from a NewsTabFragment, 1 flips a
 * CheckBox, and any other kind forwards to DefaultEmptyView's reload handler.
 */
package com.dravilor.care.ui.browser

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.dravilor.care.ui.KsSmallVideoActivity
import com.oblevel.sdk.news.view.recyclerview2.defaultimpl.DefaultEmptyView

class MultiActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as NewsTabFragment
                fragment.requireActivity().startActivity(
                    Intent(fragment.requireActivity(), KsSmallVideoActivity::class.java))
            }
            // The cast smart-casts target, so the later isChecked read needs no second cast.
            1 -> (target as CheckBox).isChecked = !target.isChecked
            else -> DefaultEmptyView.onReloadClick(target as DefaultEmptyView, v)
        }
    }
}
