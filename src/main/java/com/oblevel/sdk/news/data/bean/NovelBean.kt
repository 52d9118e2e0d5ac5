/*
 * Plain data for one novel entry; recommendTxt and img may be null.
 */
package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep

@Keep
data class NovelBean(
    val id: String,
    val name: String,
    val recommendTxt: String?,
    val img: String?
)
