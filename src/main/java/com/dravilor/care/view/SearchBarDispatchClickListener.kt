/*
 * Serves two targets chosen by type: 0 treats the target as a SearchBarView and reports a clear,
 * and any other value forwards the click to the WebSubNewsFragment's retry handler.
 */
package com.dravilor.care.view

import android.view.View
import com.oblevel.sdk.news.ui.WebSubNewsFragment

class SearchBarDispatchClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // 清除
                // The target must match the type, or this cast throws a ClassCastException.
                val searchBar = target as SearchBarView
                searchBar.listener?.onClear(searchBar.text)
            }

            else -> {
                WebSubNewsFragment.onRetryClick(target as WebSubNewsFragment, v)
            }
        }
    }

}
