/*
 * Turns an IBasicCPUData item into a BaiduCpuBean. It first picks the image URLs according to the
 * item's type string. It then derives a display layout from the image count, the item type and the
 * channel. Finally it fills the bean. Title, the source text and contentClickUrl are read with !!,
 * so a null in any of them throws NullPointerException.
 */
@file:JvmName("BaiduCpuBeanKt")

package com.oblevel.sdk.news.data.bean

import com.baidu.mobads.sdk.api.IBasicCPUData

/**
 * @Description: IBasicCPUData 转 BaiduCpuBean
 */
fun IBasicCPUData.toBaiduCpuBean(
    channelType: TabBean.ChannelType,
    newsTab: String,
    appId: String,
    clickType: Int,
): BaiduCpuBean {
    // "news" and "ad" use smallImageUrls, or imageUrls when the small list is null or empty.
    // "video" uses only thumbUrl, and any other type gets no images.
    val imgUrlList = when (this.type) {
        "news", "ad" -> {
            smallImageUrls.let {
                if (it.isNullOrEmpty()) {
                    imageUrls
                } else {
                    it
                }
            }
        }
        "video" -> listOf(thumbUrl)
        else -> listOf()
    }
    // Layout by image count: 3 or more URLs give THREE, 0 gives NO, and 1 or 2 give SMALL.
    val newsType = when {
        imgUrlList.size >= 3 -> BaseBean.DisplayType.THREE
        imgUrlList.isEmpty() -> BaseBean.DisplayType.NO
        else -> BaseBean.DisplayType.SMALL
    }
    // Video items are BIG in the NEWS channel and VIDEO elsewhere. Ads follow the image-count
    // layout only in NEWS, become VIDEO in the VIDEO channel, and are NO in other channels.
    val type = when (this.type) {
        "news" -> newsType
        "video" -> if (channelType === TabBean.ChannelType.NEWS) BaseBean.DisplayType.BIG else BaseBean.DisplayType.VIDEO
        "ad" -> {
            when (channelType) {
                TabBean.ChannelType.NEWS -> newsType
                TabBean.ChannelType.VIDEO -> BaseBean.DisplayType.VIDEO
                else -> BaseBean.DisplayType.NO
            }
        }
        else -> BaseBean.DisplayType.NO
    }
    // The id joins the item's hash code with the current time in milliseconds, so converting the
    // same item at different times gives different ids.
    val newsId = "baidusdk${this.hashCode()}${System.currentTimeMillis()}"
    // Ads take brandName as the source and other items take author. detailUrl and shareUrl both
    // come from contentClickUrl.
    return BaiduCpuBean(
        id = newsId,
        title = title!!,
        abstract = desc,
        source = if (this.type == "ad") brandName!! else author!!,
        iconUrl = iconUrl,
        viewNum = readCounts.toLong(),
        newsSource = NewsBean.NewsSource.BAIDU_CPU,
        isAd = this.type == "ad",
        duration = this.duration,
        playCount = playCounts.toLong(),
        timestamp = System.currentTimeMillis(),
        detailUrl = this.contentClickUrl!!,
        images = imgUrlList,
        shareUrl = this.contentClickUrl!!,
        appId = appId,
        isVideo = this.type == "video",
        clickType = clickType,
        displayType = type,
        channelType = channelType,
        newsTab = newsTab,
        dislikeReasonList = listOf(),
        original = this,
    )
}
