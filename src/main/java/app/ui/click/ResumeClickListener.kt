/*
 * One click listener with two roles, chosen by constructor and kept in kind. With a search item it
 * forwards the click to the adapter's listener. With a download entry it asks to continue that
 * download, but only when the network is connected.
 */
package app.ui.click

import android.view.View
import com.dravilor.care.R
import com.dravilor.care.ui.search.adapter.SearchAdapter
import com.dravilor.care.ui.search.bean.SearchBeanType
import com.dravilor.care.ui.setting.adapter.DownloadAdapter
import com.dravilor.care.ui.setting.adapter.State
import com.dravilor.care.utils.Utils
import download.DownloadBean
import search.SearchItem

class ResumeClickListener: View.OnClickListener {
    // 0: search item click, 1: resume a download
    @JvmField
    val kind: Int
    @JvmField
    val first: Any
    @JvmField
    val second: Any

    /**
     * flag is not stored. kind 0 means first holds the item and second the adapter.
     */
    constructor(item: SearchItem, adapter: SearchAdapter, flag: Int) {
        kind = 0
        first = item
        second = adapter
    }

    /**
     * The order is reversed here: first holds the adapter and second the entry.
     */
    constructor(adapter: DownloadAdapter, item: DownloadBean) {
        kind = 1
        first = adapter
        second = item
    }

    override fun onClick(v: View?) {
        // Every kind other than 0 takes the resume branch.
        when (kind) {
            0 -> {
                val item = first as SearchItem
                val adapter = second as SearchAdapter
                // The empty-history and hot-word title rows are not clickable.
                if (item.type != SearchBeanType.N0_HISTORY && item.type != SearchBeanType.HOT_WORD_TITLE) {
                    adapter.onItemClickListener?.onItemClick(item)
                }
            }
            else -> {
                val adapter = first as DownloadAdapter
                val item = second as DownloadBean
                // Without a connection no state change is sent, and the network_error string is
                // shown through the adapter's toastUtils instead.
                if (Utils.isNetworkConnected()) {
                    adapter.itemClickListener?.onDownloadStateChange(item.downloadItem.id, State.CONTINUE)
                } else {
                    adapter.toastUtils.showResText(R.string.network_error)
                }
            }
        }
    }

}
