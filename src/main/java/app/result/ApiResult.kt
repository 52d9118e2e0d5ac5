/*
 * Represents an API call's outcome as either a success carrying data or an error carrying a
 * message and a code that defaults to -1.
 */
package app.result

sealed class ApiResult<out T> {
    data class SuccessResult<out T : Any>(val data:T): ApiResult<T>()
    data class ErrorResult(val errorMessage: String,val code:Int? = -1): ApiResult<Nothing>()

    final override fun toString(): String {
        return when(this){
            is SuccessResult -> "Success[data=${this.data}]"
            is ErrorResult   -> "Error[exception=${this.errorMessage}]"
        }
    }
}
