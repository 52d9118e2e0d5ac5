/*
 * Token reply body with a generated Moshi adapter; code defaults to -1 when absent.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OblevelNewsTokenResponse(
    val code: Int = -1,
    val msg: String,
    val token: String?,
    val appid: String?
)
