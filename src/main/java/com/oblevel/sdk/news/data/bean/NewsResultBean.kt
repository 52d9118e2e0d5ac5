/*
 * Holds one load result: items, optional ads, whether more remain, and whether it is local.
 */
package com.oblevel.sdk.news.data.bean

data class NewsResultBean(val newsList: List<BaseBean>, val adList: List<BaseBean>?, val hasMore: Boolean, val isLocal: Boolean)
