/*
 * Declares the Retrofit calls for the channel API: the channel list, the news of a channel and a
 * search. Each posts its request object as the body and wraps the result in a Response of
 * SohuResponse.
 */
package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.sohu.ChannelData
import com.oblevel.sdk.news.data.model.sohu.SohuBaseRequest
import com.oblevel.sdk.news.data.model.sohu.SohuNewsData
import com.oblevel.sdk.news.data.model.sohu.SohuRequest
import com.oblevel.sdk.news.data.model.sohu.SohuResponse
import com.oblevel.sdk.news.data.model.sohu.SohuSearchRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SohuService {
    companion object {
        const val URL = "https://openapi.k.sohu.com/api/"
    }

    @POST("sohu/channel/list.go")
    suspend fun getChannelList(@Body request: SohuBaseRequest): Response<SohuResponse<ChannelData>>

    @POST("sohu/channel/news.go")
    suspend fun getNewsList(@Body request: SohuRequest): Response<SohuResponse<SohuNewsData>>

    /**
     * Search lives under a different path prefix than the channel calls but returns the same
     * SohuNewsData payload, so callers can handle both results the same way.
     */
    @POST("open/search/search.go")
    suspend fun getSearchNewsList(
        @Body request: SohuSearchRequest
    ): Response<SohuResponse<SohuNewsData>>
}
