/*
 * Carries the text, link and optional remote or local image for website sharing.
 */
package com.oblevel.sdk.news.ui.share

import androidx.annotation.Keep

@Keep
data class ShareWebsiteInfo(
    val title: String,
    val description: String,
    val url: String,
    val imgUrl: String?,
    val imgLocalUrl :String? = null
)
