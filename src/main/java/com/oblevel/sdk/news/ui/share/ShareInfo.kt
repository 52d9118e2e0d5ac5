/*
 * Holds the mutable share payload that shareToApp builds and fills with a thumbnail and local
 * path. It defaults to website content.
 */
package com.oblevel.sdk.news.ui.share

import android.graphics.Bitmap

data class ShareInfo (
    //分享文本
    var title: String = "",
    var description: String = "",
    var icon: Bitmap? =null,
    //分享链接
    var url: String = "",
    //appName
    var appName: String = "",
    //图片网络地址
    var imgUrl: String? = null,
    //图片分享本地路径
    var imgLocalUrl: String? = null,
    var shareContentType: ShareContentType = ShareContentType.WEBSITE
)
