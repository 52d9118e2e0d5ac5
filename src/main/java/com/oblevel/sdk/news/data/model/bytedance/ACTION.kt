package com.oblevel.sdk.news.data.model.bytedance

/**
 * 头条行为上报的类型，value 是上报接口路径 user/action/log/{action}/v1/ 中的一段
 */
enum class ACTION(val value: String) {
    CLICK("click"),
    READ("read"),
    STAY("stay"),
    SHARE("share")
}
