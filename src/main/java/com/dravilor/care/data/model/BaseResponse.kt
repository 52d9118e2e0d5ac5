/*
 * Holds a status code and message, both required when read from JSON.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BaseResponse(
    val code: Int,
    val message: String,
)
