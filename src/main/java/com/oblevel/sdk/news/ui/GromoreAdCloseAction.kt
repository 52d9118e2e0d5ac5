/*
 * Removes a closed Gromore ad row. The adapter's item listener gets the row's list index first,
 * then the bean, which must be a GromoreAdBean, is destroyed.
 */
package com.oblevel.sdk.news.ui

import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.GromoreAdBean

internal class GromoreAdCloseAction(
    private val adapter: SubNewsRecyclerViewAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val bean: BaseBean
) : (Int?) -> Unit {

    override fun invoke(integer: Int?) {
        adapter.mOnItemListener?.onClose(holder.layoutPosition - 1) //TODO:如果增加listHeader，这里的偏移量需要+header数量
        (bean as GromoreAdBean).onDestroy()
    }

}
