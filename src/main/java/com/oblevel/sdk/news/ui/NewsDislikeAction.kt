/*
 * Closes a news row when the user dislikes it, then reports the chosen reason to its NewsBaseBean.
 */
package com.oblevel.sdk.news.ui

import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.NewsBaseBean

internal class NewsDislikeAction(
        private val adapter: SubNewsRecyclerViewAdapter,
        private val holder: RecyclerView.ViewHolder,
        private val bean: BaseBean) : (Int?) -> Unit {

    override fun invoke(reasonIndex: Int?) {
        adapter.mOnItemListener?.onClose(holder.layoutPosition - 1)//TODO:如果增加listHeader，这里的偏移量需要+header数量
        // This return leaves invoke itself, so null or -1 only close the row, while 4 sends
        // onDislike([4]).
        reasonIndex?.let {
            if (it == -1) return
            (bean as NewsBaseBean).onDislike(listOf(it))
        }
    }

}
