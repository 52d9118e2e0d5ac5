/*
 * Declares two Retrofit POST endpoints that send a BaiduRequest as the JSON body and return the
 * raw Response, so callers must check the HTTP status and a null body themselves.
 */
package com.oblevel.sdk.news.data.api

import com.oblevel.sdk.news.data.model.baidu.BaiduRequest
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BaiduService {

    @POST("api/v2/data/list")
    @Headers("Content-Type:application/json")
    suspend fun getList(
        @Body request: BaiduRequest
    ): Response<BaiduResponse>

    @POST("api/v2/data/related")
    suspend fun search(
        @Body request: BaiduRequest
    ): Response<BaiduResponse>

    companion object {
        const val URL = "https://cpu-openapi.baidu.com/"
    }

}
