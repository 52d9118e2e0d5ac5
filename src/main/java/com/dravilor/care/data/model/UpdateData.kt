/*
 * Update description read from JSON; only type is required, and the other four may be null.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateData(val version: String?, val fileUrl: String?, val fileMd5: String?, val msg: String?, val type: String
)
