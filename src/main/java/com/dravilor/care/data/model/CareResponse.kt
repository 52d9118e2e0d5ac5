/*
 * Generic wrapper pairing a status code and message with a result of type T.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CareResponse<T>(
    val code: Int,
    val message: String,
    val result: T
)
