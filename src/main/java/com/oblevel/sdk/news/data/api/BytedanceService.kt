/*
 * Declares the Retrofit endpoints for token registration, the content stream, action logging,
 * dislike and show reports, and video URL lookup. The first three send form fields from a map. The
 * dislike and show reports send a JSON body plus query parameters. The video lookup is a plain GET
 * with query parameters.
 */
package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.bytedance.BaseResponse
import com.oblevel.sdk.news.data.model.bytedance.BytedanceAccessTokenResponse
import com.oblevel.sdk.news.data.model.bytedance.BytedanceDislikeRequest
import com.oblevel.sdk.news.data.model.bytedance.BytedanceResponse
import com.oblevel.sdk.news.data.model.bytedance.BytedanceShowReportRequest
import com.oblevel.sdk.news.data.model.bytedance.BytedanceVideoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BytedanceService {

    /**
     * FieldMap sends each value in its string form, so the Any values in the map go out as
     * strings, and a null key or value makes Retrofit throw.
     */
    @POST("access_token/register/wap/v4/")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAccessToken(
        @FieldMap request: HashMap<String, Any>
    ): Response<BytedanceAccessTokenResponse>

    @POST("data/stream/v3/")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getList(
        @FieldMap request: HashMap<String, Any>
    ): Response<BytedanceResponse>

    /**
     * The action string fills the {action} path segment and is URL-encoded, so one method serves
     * every log action type.
     */
    @POST("user/action/log/{action}/v1/")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun doReport(
        @Path("action") action: String,
        @FieldMap request: Map<String, String>
    ): Response<BaseResponse>

    /**
     * The map goes into the URL as query parameters, and the request object is serialized as the
     * JSON body.
     */
    @POST("user/action/batch/v1/")
    @Headers("Content-Type: application/json")
    suspend fun doDislikeReport(
        @QueryMap queryMap: Map<String, String>,
        @Body request: BytedanceDislikeRequest
    ): Response<BaseResponse>

    @POST("user/action/log/show/v1/")
    @Headers("Content-Type: application/json")
    suspend fun doShowReport(
        @QueryMap queryMap: Map<String, String>,
        @Body request: BytedanceShowReportRequest
    ): Response<BaseResponse>

    @GET("data/video/url/v1/")
    suspend fun getVideoUrl(
        @QueryMap request: Map<String, String>
    ): Response<BytedanceVideoResponse>

    companion object {
        const val URL = "https://open.snssdk.com/"
    }

}
