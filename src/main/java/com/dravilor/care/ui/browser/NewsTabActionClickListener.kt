/*
 * Dispatches a click by kind: 0 reloads a NewsTabFragment's view model data, and any other kind
 * refreshes a NewsFragment. The target must match that type.
 */
package com.dravilor.care.ui.browser

import android.view.View
import androidx.fragment.app.Fragment
import com.oblevel.sdk.news.ui.NewsFragment

class NewsTabActionClickListener(private val target: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as NewsTabFragment).viewModel.reloadData()
            else -> (target as NewsFragment).refreshData()
        }
    }
}
