/*
 * Turns any Exception from the API call into an ErrorResult with the caller's message, after
 * logging it.
 */
package com.dravilor.care.utils

import android.util.Log
import app.result.ApiResult

suspend inline fun <T> safeApiCall (apiCall: suspend () -> ApiResult<T>,errorMessage: String):ApiResult<T> {
    return try {
        apiCall()
    }catch (e: Exception){
        Log.e("okhttp",e.toString())
        ApiResult.ErrorResult(errorMessage)
    }
}
