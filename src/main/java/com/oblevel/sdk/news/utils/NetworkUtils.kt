/*
 * Runs a suspend API call and turns any Throwable it throws into Result.Error with the given
 * message, logging it under the tag okhttp.
 */
package com.oblevel.sdk.news.utils

import android.util.Log

import com.oblevel.sdk.news.data.Result

suspend fun <T : Any> safeApiCall(
    call: suspend () -> Result<T>,
    errorMessage: String
): Result<T> {
    return try {
        call.invoke()
    } catch (e: Throwable) {
        Log.e("okhttp", e.toString())
        Result.Error(errorMessage)
    }
}
