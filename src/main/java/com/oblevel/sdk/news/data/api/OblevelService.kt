/*
 * Declares the Retrofit endpoints for the feed's own backend: loading the news list configuration
 * and reporting news and ad actions. Each suspending call posts its request object as the body and
 * returns a Response, so HTTP error statuses come back as non-successful responses instead of
 * exceptions.
 */
package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsListConfigRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OblevelService {
    companion object {
        /**
         * Ends with a slash so that relative paths such as newslistconfig resolve beneath it when
         * it serves as the base URL.
         */
        const val URL = "https://ifapi.newsfeed.example:7820/v1/common/"
    }

    /**
     * 新闻配置
     */
    @POST("newslistconfig")
    suspend fun getNewsConfig(@Body request: OblevelNewsListConfigRequest): Response<OblevelNewsConfigResponse>

    /**
     * 新闻上报
     */
    @POST("newsaction")
    suspend fun reportNewsAction(@Body request: OblevelNewsActionRequest): Response<OblevelResponse>

    /**
     * 广告上报
     */
    @POST("adveraction")
    suspend fun reportAdverAction(@Body request: OblevelAdActionRequest): Response<OblevelResponse>
}
