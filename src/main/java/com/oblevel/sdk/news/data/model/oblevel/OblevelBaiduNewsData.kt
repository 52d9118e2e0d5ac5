package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.bean.NewsBaseBean

/**
 * 百度新闻数据
 */
@Keep
data class OblevelBaiduNewsData(
    val list: Pair<List<NewsBaseBean>, List<NewsBaseBean>>? = null,
    val exception: OblevelException? = null
)
