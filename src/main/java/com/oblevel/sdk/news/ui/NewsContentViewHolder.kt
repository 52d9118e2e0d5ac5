package com.oblevel.sdk.news.ui

import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * 资讯列表 viewHolder
 *
 */
@Keep
open class NewsContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 子页面中可能会复用该 viewHolder，bean展示的具体布局需要子类复写此方法进行绘制
     *
     * @param tabBean 当前的频道
     * @param bean 新闻bean
     * @param position 新闻在list中的下标，可用于上报
     */
    open fun bindBaseView(
        tabBean: TabBean?, bean: BaseBean, position: Int, itemListener: SubNewsRecyclerViewAdapter.OnItemListener?
    ) {

    }
}
