/*
 * On click, hands the search bar's current text to its listener's onSearch, and does nothing
 * without a listener.
 */
package com.dravilor.care.view

import android.view.View

class SearchBarSubmitClickListener(private val searchBarView: SearchBarView) :
    View.OnClickListener {

    override fun onClick(v: View) { // 搜索
        searchBarView.listener?.onSearch(searchBarView.text)
    }

}
