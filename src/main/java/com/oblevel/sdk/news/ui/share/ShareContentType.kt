package com.oblevel.sdk.news.ui.share

import androidx.annotation.Keep

@Keep
enum class ShareContentType(val value: Int) {

    /**
     * 分享内容为 网页
     */
    WEBSITE(1),

    /**
     * 分享内容为 图片
     */
    IMAGE(2)
}
