/*
 * Response body holding a message and a code that defaults to -1.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OblevelResponse(val msg: String, val code: Int = -1)
