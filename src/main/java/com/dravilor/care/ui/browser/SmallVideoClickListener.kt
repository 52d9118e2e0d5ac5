/*
 * Dispatches a click by kind: 0 opens SmallVideoActivity from a NewsTabFragment, and any other
 * kind forwards to DefaultEmptyView's retry handler with the clicked view.
 */
package com.dravilor.care.ui.browser

import android.content.Intent
import android.view.View
import com.dravilor.care.ui.SmallVideoActivity
import com.oblevel.sdk.news.view.recyclerview2.defaultimpl.DefaultEmptyView

class SmallVideoClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as NewsTabFragment
                fragment.requireActivity().startActivity(
                    Intent(fragment.requireActivity(), SmallVideoActivity::class.java))
            }
            else -> DefaultEmptyView.onRetryClick(target as DefaultEmptyView, v)
        }
    }
}
