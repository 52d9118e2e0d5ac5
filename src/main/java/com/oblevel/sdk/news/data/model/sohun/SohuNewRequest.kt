/*
 * Models a nested request object serialised by Moshi, and builds it from a channel id, a
 * zero-based page counter and a page size.
 */
package com.oblevel.sdk.news.data.model.sohun

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class SohuNewRequest(
    val pvId: String,
    val mainContent: MainContent,
    val resourceList: List<Resource>
) {
    @JsonClass(generateAdapter = true)
    @Keep
    class Content constructor(val requestId: String, val productType: String, val productId: String, val page: Int, val size: Int, val feedType: String? = null, val spm: String? = null)
    @JsonClass(generateAdapter = true)
    @Keep
    class MainContent(val productType: String, val productId: String, val secureScore: Int)
    @JsonClass(generateAdapter = true)
    @Keep
    class Resource constructor(val tplCompKey: String, val content: Content)

    companion object {
        /**
         * times is zero-based: channelId 5, times 0 and pageSize 20 give page 1, productId "5" in
         * both MainContent and Content, and pvId reused as requestId, with spm set and feedType
         * left null.
         */
        fun generateRequest(channelId: Int, pvId: String, times: Int, pageSize: Int): SohuNewRequest {
            val channelIdStr = "$channelId"
            return SohuNewRequest(pvId, MainContent("13", channelIdStr, 100), listOf(Resource("zhuoyi", Content(pvId, "13", channelIdStr, times + 1, pageSize,  spm = "zhuoyi"))))
        }
    }
}
