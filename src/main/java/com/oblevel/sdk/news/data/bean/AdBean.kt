/*
 * Models an ad entry in the news feed: the BaseBean fields plus a slot id and the ad network that
 * supplied it, with lifecycle hooks that do nothing here.
 */
package com.oblevel.sdk.news.data.bean

import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType

open class AdBean(
    override val id: String,
    open val slotId: String,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String> = emptyList(),
    open val adSource: AdSource
) : BaseBean(id, displayType, channelType, newsTab,dislikeReasonList) {

    /**
     * Unlike the other hooks, this one is not open, so subclasses cannot override it.
     */
    fun onDislike(reason: String?) {}
    open fun onDestroy() {}
    open fun onResume() {}

    enum class AdSource(val value: String) {
        BYTEDANCE("toutiao"),
        FENVEZO("fenvezo"),
        GROMORE("gromore"),
        TOPON("topon"),
        SELF("self")
    }
}
