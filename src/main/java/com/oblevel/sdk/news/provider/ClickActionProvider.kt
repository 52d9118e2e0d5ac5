/*
 * Item-click callback that receives the clicked news, its type and tab, plus an optional next news
 * that defaults to null.
 */
package com.oblevel.sdk.news.provider

import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

interface ClickActionProvider {
    /**
     * @param nextNewsBean 下一个要显示的新闻
     */
    fun onItemClick(newsBean: NewsBean?, type: String, tabBean: TabBean?, nextNewsBean: NewsBean? = null)
}
