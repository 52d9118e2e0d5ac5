package com.oblevel.sdk.news.data

/**
 * Holds either a successful value or an error message with an optional code.
 */
sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    /**
     * code defaults to -1 when omitted, but null is also allowed, so readers must handle both.
     */
    data class Error(val errorMessage: String, val code: Int? = -1) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$errorMessage]"
        }
    }
}
