/*
 * Declares a GET to a.gif that sends every entry of the given map as a query parameter, and leaves
 * the response body untyped.
 */
package com.oblevel.sdk.news.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SohuReportService {

    companion object {
        const val URL = "https://openapi.k.sohu.com/third/cooperation/partner/"
    }

    @GET("a.gif")
    suspend fun doReport(
        @QueryMap request: HashMap<String, Any>
    ): Response<Any>
}
