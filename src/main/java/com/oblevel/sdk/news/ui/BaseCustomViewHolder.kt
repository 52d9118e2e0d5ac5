package com.oblevel.sdk.news.ui

import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.data.bean.BaseBean

/**
 * 自定义ViewHolder基类
 */
@Keep
open class BaseCustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * 绑定基础View
     */
    open fun bindBaseView(
        bean: BaseBean,
        position: Int,
        itemListener: SubNewsRecyclerViewAdapter.OnItemListener?,
    ) {
    }
}
