/*
 * Declares one Retrofit call that posts a feed request. The caller passes the User-Agent, api_key
 * and sig header values on each call, and the result is wrapped in a Response.
 */
package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.sohun.SohuNewRequest
import com.oblevel.sdk.news.data.model.sohun.SohuNewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SohuNewService {
    companion object {
        const val URL = "https://odin.sohu.com/odin/api/"
    }

    @POST("feeds")
    suspend fun getNewsList(
        @Header("User-Agent") userAgent: String,
        @Header("api_key") apiKey: String,
        @Header("sig") sig: String,
        @Body request: SohuNewRequest
    ): Response<SohuNewResponse>
}
