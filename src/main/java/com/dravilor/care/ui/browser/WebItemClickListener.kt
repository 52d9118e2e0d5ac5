/*
 * On click, passes the bound item's schema to the adapter's onItemClickListener, and does nothing
 * while that callback is null.
 */
package com.dravilor.care.ui.browser

import android.view.View
import com.dravilor.care.data.model.WebItem

class WebItemClickListener(private val adapter: WebAdapter, private val item: WebItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClickListener?.invoke(item.schema)
    }
}
