package com.oblevel.sdk.news.data.bean

import androidx.annotation.Keep

@Keep
data class NovelBean(
    val id: String,
    val title: String,
    val desc: String?,
    val cover: String?
)
