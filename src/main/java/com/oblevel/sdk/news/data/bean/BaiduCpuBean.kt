/*
 * Adapts a Baidu content item (IBasicCPUData) into a NewsBean and reports its clicks and first
 * impressions through AnalyticsUtil. The constructor forwards its fields to NewsBean, passing null
 * in the slot after duration, and keeps the Baidu object in original. onClick and onShow each
 * branch on isAd. Ads are reported as an Adver request tagged with appId and slotted by id; other
 * items are reported by news source and shareUrl.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.NewsBean.NewsSource
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil

@Keep
data class BaiduCpuBean(
    override val id: String,
    override val title: String,
    override val abstract: String?,
    override val source: String,
    override val iconUrl: String?,
    override val viewNum: Long,
    override val newsSource: NewsSource,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,

    override val duration: Int = 0,
    override val playCount: Long = 0,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val appId: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    val clickType: Int = 0,

    val original: IBasicCPUData
) : NewsBean(
    id,
    title,
    abstract,
    source,
    iconUrl,
    viewNum,
    newsSource,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList,
    duration,
    null,
    playCount,
    detailUrl,
    images,
    timestamp,
    shareUrl,
    appId,
    isVideo,
    isAd
) {

    /**
     * The caller supplies position as the item's place in the list; type is only forwarded on the
     * non-ad path.
     */
    override fun onClick(position: Int, type: String) {
        if (isAd) {
            // For ads, the bean's own id is sent as the slot and appId as the tag.
            val source = this.newsSource.value
            val adAppId = this.appId
            val reqId = this.id
            val pageType = OblevelAdActionRequest.Type.FLOW
            // The click request leaves index unset; the position is passed to the report call
            // instead.
            val adver = OblevelAdActionRequest.Adver(
                tag = adAppId, source = source,
                slot = reqId, type = pageType
            )
            AnalyticsUtil.doAdClickReport(adver, this.newsTab, position)
        } else {
            AnalyticsUtil.doClickReport(this.newsSource, this.shareUrl, this.newsTab, position, type)
        }
    }

    override fun onShow() {
        // Only the first impression of this instance is reported, because showed is checked and
        // set before the parent's onShow and the reports below run.
        if (showed) return
        showed = true
        super.onShow()
        if (isAd) {
            val source = this.newsSource.value
            val reqId = this.id
            val adAppId = this.appId
            val pageType = OblevelAdActionRequest.Type.FLOW
            // index is the inherited value; unlike onClick, the show request carries it inside
            // Adver.
            val slot = this.index // record index
            val adver = OblevelAdActionRequest.Adver(
                index = slot, tag = adAppId, source = source,
                slot = reqId, type = pageType
            )
            AnalyticsUtil.doAdShowReport(adver, this.newsTab)
        } else {
            // Non-ad impressions are reported by source and shareUrl only, without the tab or the
            // position.
            AnalyticsUtil.doShowReport(this.newsSource, this.shareUrl)
        }
    }
}
