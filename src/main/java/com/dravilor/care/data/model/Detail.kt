/*
 * Holds an optional content string and builds its signature string from content using toStringX.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.utils.toStringX

@Keep
@JsonClass(generateAdapter = true)
data class Detail(
	val content: String?,
)
{
	fun toSignatureString(): String {
		return content.toStringX()
	}
}
