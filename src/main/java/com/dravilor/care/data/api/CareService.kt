/*
 * Declares the backend's five POST endpoints as suspend Retrofit calls, each resolved against the
 * base URL the Retrofit instance is built with. Every call returns the raw Response, so callers
 * check the HTTP status and body themselves. Bodies are a BaseResponse or a CareResponse carrying
 * a typed payload.
 */
package com.dravilor.care.data.api

import androidx.annotation.Keep
import com.dravilor.care.data.model.BaseResponse
import com.dravilor.care.data.model.CareReportRequest
import com.dravilor.care.data.model.CareRequest
import com.dravilor.care.data.model.CareResponse
import com.dravilor.care.data.model.HotWordAndNewsData
import com.dravilor.care.data.model.StartupConfigData
import com.dravilor.care.data.model.UpdateData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface CareService {
    companion object

    @POST("carestartup")
    suspend fun getStartupConfig(@Body request: CareRequest): Response<CareResponse<StartupConfigData>>

    @POST("careusertip")
    suspend fun feedback(@Body request: CareRequest): Response<BaseResponse>

    @POST("carehotenews")
    suspend fun getHotWordsAndNews(@Body request: CareRequest): Response<CareResponse<HotWordAndNewsData>>

    /**
     * The only endpoint whose body is CareReportRequest; the other four send CareRequest.
     */
    @POST("carereport")
    suspend fun report(@Body request: CareReportRequest): Response<BaseResponse>

    @POST("carerenew")
    suspend fun getUpdateInfo(@Body request: CareRequest): Response<CareResponse<UpdateData>>
}
