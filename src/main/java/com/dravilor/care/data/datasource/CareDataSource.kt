/*
 * Wraps each CareService call in one pattern: build a request, send it, and turn the HTTP response
 * into an ApiResult. A call succeeds only when the HTTP status is successful, the body is present
 * and its code is 0; the whole body is then returned. Any other outcome gives an ErrorResult with
 * the server's message or a fixed text. Each call runs inside safeApiCall with its own fallback
 * message. The methods share no state beyond the injected service, so they can be called in any
 * order.
 */
package com.dravilor.care.data.datasource

import app.result.ApiResult
import com.dravilor.care.data.api.CareService
import com.dravilor.care.data.model.BaseResponse
import com.dravilor.care.data.model.CareReportRequest
import com.dravilor.care.data.model.CareRequest
import com.dravilor.care.data.model.CareResponse
import com.dravilor.care.data.model.Detail
import com.dravilor.care.data.model.HotWordAndNewsData
import com.dravilor.care.data.model.StartupConfigData
import com.dravilor.care.data.model.UpdateData
import com.dravilor.care.utils.safeApiCall

/**
 * Holds only the service it is given, and every method reads nothing else.
 */
class CareDataSource(
    val careService: CareService
) {

    /**
     * 获取热词和热点新闻
     */
    suspend fun getHotWordsAndNews(): ApiResult<CareResponse<HotWordAndNewsData>> {
        // The request is built with a null detail. Only sendFeedback passes a real one.
        return safeApiCall(
            apiCall = {
                val request = CareRequest.generateRequest(null)
                val response = careService.getHotWordsAndNews(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    // Both checks are needed. For example, HTTP 200 with a body code of 1 still
                    // falls to the error branch.
                    if (body != null && body.code == 0) {
                        ApiResult.SuccessResult(body)
                    } else {
                        // The fixed text is used when the body is null or when its message is
                        // null.
                        val errorMessage = body?.message ?: "获取热词和热点新闻失败"
                        ApiResult.ErrorResult(errorMessage)
                    }

                } else {
                    // On a failed HTTP status the body is not read, so any message the server sent
                    // is dropped here.
                    ApiResult.ErrorResult("获取热词和热点新闻失败，请检查网络")
                }
            },
            errorMessage = "获取热词和热点新闻失败"
        )
    }

    /**
     * 获取启动配置
     */
    suspend fun getStartupConfig(): ApiResult<CareResponse<StartupConfigData>> {
        return safeApiCall(
            apiCall = {
                val request = CareRequest.generateRequest(null)
                val response = careService.getStartupConfig(request)


                if (response.isSuccessful) {
                    val body = response.body()
                    // Same rule as the other calls: a non-null body and code 0 are both required
                    // for success.
                    if (body != null && body.code == 0) {
                        ApiResult.SuccessResult(body)
                    } else {
                        val errorMessage = body?.message ?: "获取启动配置失败"
                        ApiResult.ErrorResult(errorMessage)
                    }

                } else {
                    ApiResult.ErrorResult("获取启动配置失败，请检查网络")
                }
            },
            errorMessage = "获取启动配置失败"
        )
    }

    /**
     * 检查更新
     */
    suspend fun getUpdateInfo(): ApiResult<CareResponse<UpdateData>> {
        return safeApiCall(
            apiCall = {
                val request = CareRequest.generateRequest(null)
                val response = careService.getUpdateInfo(request)

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.code == 0) {

                        ApiResult.SuccessResult(body)
                    } else {
                        val errorMessage = body?.message ?: "检查更新失败"
                        ApiResult.ErrorResult(errorMessage)
                    }

                } else {
                    // Unlike the other calls, this failure text does not mention the network.
                    ApiResult.ErrorResult("检查更新失败")
                }
            },
            errorMessage = "检查更新失败"
        )
    }

    /**
     * 上报
     */
    suspend fun report(list: ArrayList<Any>): ApiResult<BaseResponse> {
        // The list goes to CareReportRequest rather than CareRequest, so reports are sent in their
        // own request type.
        return safeApiCall(
            apiCall = {
                val request = CareReportRequest.generateRequest(list)
                val response = careService.report(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null&&body.code==0) {
                        ApiResult.SuccessResult(body)
                    } else {
                        // The body's message is ignored here, so a non-zero code gives the same
                        // text as an HTTP failure.
                        ApiResult.ErrorResult(
                            "上报失败，请检查网络"
                        )
                    }

                } else {
                    ApiResult.ErrorResult(
                        "上报失败，请检查网络"
                    )
                }
            },
            errorMessage = "上报失败"
        )
    }

    /**
     * 发送反馈
     */
    suspend fun sendFeedback(content: String): ApiResult<BaseResponse> {
        // The given content is wrapped in a Detail, making this the only call that sends a payload
        // in its request.
        return safeApiCall(
            apiCall = {
                val detail= Detail(content)
                val request = CareRequest.generateRequest(detail)
                val response = careService.feedback(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.code==0) {
                        ApiResult.SuccessResult(body)
                    } else {
                        // When the body has a non-zero code, the server's message is preferred
                        // over the fixed feedback text.
                        val errorMessage = body?.message ?: "发送反馈失败"
                        ApiResult.ErrorResult(errorMessage)
                    }

                } else {
                    ApiResult.ErrorResult("发送反馈失败，请检查网络")
                }
            },
            errorMessage = "发送反馈失败"
        )
    }

}
