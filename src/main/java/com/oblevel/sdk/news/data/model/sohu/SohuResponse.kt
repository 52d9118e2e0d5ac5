/*
 * Generic reply envelope holding a status code, a message and an optional list of items.
 */
package com.oblevel.sdk.news.data.model.sohu

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SohuResponse<T>(
    val code: Int,
    val message: String,
    val data: List<T>?
)
