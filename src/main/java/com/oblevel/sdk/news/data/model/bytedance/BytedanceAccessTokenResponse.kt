/*
 * Models an access-token reply: a ret code that becomes -1 when absent, an optional message and
 * request id, and nested Data holding the token and its expires_in.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
public data class BytedanceAccessTokenResponse(

    val ret: Int = -1,

    val msg: String?,

    val req_id: String?,

    val data: Data?,
) {

  @Keep
  @JsonClass(generateAdapter = true)
  public data class Data(

      val access_token: String?,

      val expires_in: Long,
  )
}
