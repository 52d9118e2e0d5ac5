/*
 * Defines an open base for news feed items that holds content, media, sharing and position fields,
 * and hands the shared identity, display and state fields up to BaseBean. The event hooks for
 * click, dislike, read, stay, share, show and video start and end all have empty bodies, so they
 * do nothing unless a subclass overrides them. toSimpleNewsBean copies a subset of the item into a
 * SimpleNewsBean.
 */
package com.oblevel.sdk.news.data.bean

import com.oblevel.sdk.news.ui.share.ShareType

/**
 * 资讯基类
 */
open class NewsBaseBean(
    override val id: String,
    open val title: String,
    open val abstract: String?,
    open val source: String,
    open val iconUrl: String?,
    open val viewNum: Long = 0,
    open val newsSource: NewsBean.NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>, // 不喜欢原因
    open val duration: Int = 0,
    open val durationStr: String? = null,
    open val playCount: Long = 0,
    open val detailUrl: String,
    open val images: List<String>,
    open val timestamp: Long,
    open val shareUrl: String,
    open val appId: String,
    open val isVideo: Boolean = false,
    open val isAd: Boolean = false,
    override var showed: Boolean = false,
    override var clicked: Boolean = false,
    open val index: Int = 0,
    open val currentNewsTotal: Int = 0 // 当前新闻总条数
) : BaseBean(
    id,
    displayType,
    channelType,
    newsTab,
    dislikeReasonList,
    showed,
    clicked
) {
    /**
     * 用户点击事件
     */
    open fun onClick(position: Int, type: String) {

    }

    /**
     * 不喜欢相关新闻
     * @param indexList 选中的不喜欢原因下标
     */
    open fun onDislike(indexList: List<Int>) {

    }

    /**
     * 阅读该新闻
     */
    open fun onRead(percent: Long) {

    }

    /**
     * 退出界面，该新闻停留时间
     * @param stayTime 停留时间
     */
    open fun onStay(stayTime: Long) {

    }

    /**
     * 分享到某平台
     * @param shareType [ShareType] 分享类型
     */
    open fun onShare(shareType: ShareType) {

    }

    /**
     * 曝光事件
     */
    open fun onShow() {

    }

    /**
     * 视频开始播放时的回调
     * @param position 视频播放位置
     */
    open fun onVideoStart(position: String) {

    }

    /**
     * 视频结束播放时的回调
     * @param position 视频播放位置
     * @param duration 总时长
     */
    open fun onVideoEnd(position: String, percent: Long, duration: Long) {

    }

    /**
     * Reads each value through its open property, so a subclass that overrides title, images or
     * isAd passes its own value. viewNum, duration, timestamp, the tab fields and the show and
     * click flags are not carried over.
     */
    fun toSimpleNewsBean(): SimpleNewsBean {

        // The first seven arguments are positional and must follow SimpleNewsBean's constructor
        // order; only isVideo and isAd are passed by name.
        return SimpleNewsBean(
            id,
            title,
            abstract,
            source,
            detailUrl,
            shareUrl,
            images,
            isVideo = isVideo,
            isAd = isAd
        )
    }
}
