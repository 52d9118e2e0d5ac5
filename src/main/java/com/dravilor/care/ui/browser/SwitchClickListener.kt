/*
 * Routes a click by type, with first and second holding untyped arguments that are cast only at
 * click time, so a wrong pairing throws a ClassCastException there. Any type other than 0 or 1
 * passes a ComplianceInfo and an adapter to onCompliancePermissionClick.
 */
package com.dravilor.care.ui.browser

import android.view.View
import com.bytedance.sdk.openadsdk.ComplianceInfo
import com.dravilor.care.data.model.WebItem
import com.dravilor.care.view.HotNewsView
import com.oblevel.sdk.news.ui.SubNewsRecyclerViewAdapter

/**
 * type: 0=WebAdapter、1=News
 */
class SwitchClickListener(private val type: Int, private val first: Any, private val second: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // For type 0, first is a WebAdapter and second is a WebItem, and the item's schema
            // goes to the adapter's click callback when one is set.
            0 -> {
                val adapter: WebAdapter = first as WebAdapter
                val item: WebItem = second as WebItem

                adapter.onItemClickListener?.invoke(item.schema)
            }
            1 -> {
                val newsView: HotNewsView = first as HotNewsView
                val callback: (String?, String?, String?) -> Unit = second as (String?, String?, String?) -> Unit

                // For type 1, the news entry at the flipper's shown index is used, and when that
                // index is past the end of the list the callback receives three nulls.
                if (newsView.flipper.displayedChild < newsView.news.size) {
                    val news = newsView.news[newsView.flipper.displayedChild]
                    callback(news.title, news.schema, news.image)
                } else {
                    callback(null, null, null)
                }
            }
            else -> {
                (second as SubNewsRecyclerViewAdapter).onCompliancePermissionClick(first as ComplianceInfo, second, v!!)
            }
        }
    }
}
