/*
 * Lets a host supply its own list items and matching view holders: getCustomList returns beans for
 * a tab and page, and getCustomViewHolder builds the holder for a display type.
 */
package com.oblevel.sdk.news.provider

import android.content.Context
import android.view.ViewGroup

import com.oblevel.sdk.news.data.bean.CustomBaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.ui.BaseCustomViewHolder

interface CustomProvider {
    suspend fun getCustomList(
        type: String,
        tabBean: TabBean,
        isRefresh: Boolean,
        channelPosition: Int?,
        pageIndex: Int,
    ): List<CustomBaseBean>

    fun onRefresh() {}

    fun getCustomViewHolder(context: Context, parent: ViewGroup, displayType: Int): BaseCustomViewHolder
}
