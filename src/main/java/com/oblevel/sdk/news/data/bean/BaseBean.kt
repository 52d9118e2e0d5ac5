/*
 * Holds the fields every feed item shares, plus the mutable showed and clicked flags.
 * GromoreAdBaseBean uses showed so that each bean reports its first show only once.
 */
package com.oblevel.sdk.news.data.bean

open class BaseBean(
    open val id: String,
    open val displayType: DisplayType,
    open val channelType: TabBean.ChannelType,
    open val newsTab: String,
    open val dislikeReasonList: List<String>,
    open var showed: Boolean = false,
    open var clicked: Boolean = false
) {

    /**
     * The layout values that follow are not contiguous.
     */
    enum class DisplayType(val value: Int) {
        NO(0),
        BIG(1),
        SMALL(2),
        THREE(3),
        VIDEO(4),
        SELF_RENDER_VIDEO_AD(6),
        VIDEO_SELF_RENDER_VIDEO_AD(7),
        CUSTOM(8),
        EXPRESS_NATIVE_AD(10),
        BIG_HALF(11),
        THREE_BIG(12),
        TWO(13)
    }
}
