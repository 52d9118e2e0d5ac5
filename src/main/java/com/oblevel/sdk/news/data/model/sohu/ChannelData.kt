/*
 * Plain record of a channel's integer id and name, serialized through Moshi.
 */
package com.oblevel.sdk.news.data.model.sohu

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChannelData(
    val id: Int,
    val name: String,
)
