/*
 * On click, passes the search bar's current text to its listener's onClear, and does nothing
 * without a listener.
 */
package com.dravilor.care.view

import android.view.View

class SearchBarClearClickListener(private val searchBarView: SearchBarView) :
    View.OnClickListener {

    override fun onClick(v: View) { // 清除
        searchBarView.listener?.onClear(searchBarView.text)
    }

}
