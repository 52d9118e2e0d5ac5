/*
 * Response holding a message, a code that defaults to -1 when the key is absent, and optional
 * BaiduResponse news data.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse

@JsonClass(generateAdapter = true)
@Keep
public data class OblevelNewsResponse(
  val msg: String,
  val code: Int = -1,
  val newsData: BaiduResponse?,
)
