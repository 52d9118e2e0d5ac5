/*
 * Lets a host supply list content and customize how it is rendered. getList is a suspending call
 * that returns the BaseBean items for a type, tab and page index. The remaining hooks do nothing
 * by default, so an implementer overrides only what it needs.
 */
package com.oblevel.sdk.news.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.ui.NewsContentViewHolder

/**
 *内容输入，内容输出
 */
interface NewsContentProvider {
    suspend fun getList(type: String,
                        tabBean: TabBean?,
                        isRefresh: Boolean,
                        channelPosition: Int?,
                        pageIndex: Int,
                        currentNewsTotal: Int): List<BaseBean>

    /**
     * 获取定制的viewHolder
     */
    fun getViewHolder(
        context: Context,
        parent: ViewGroup,
        displayType: Int
    ): NewsContentViewHolder?{
        // Returning null means there is no custom holder for this displayType.
        return null
    }

    /**
     * 绑定完成回调
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int,  item: BaseBean){

    }

    /**
     * 子条目点击回调
     */
    fun onNewsItemClick(holder: RecyclerView.ViewHolder, position: Int, item: BaseBean){

    }

    /**
     *当列表刷新时
     */
    fun onRefresh(){

    }
}
