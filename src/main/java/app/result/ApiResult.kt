package app.result

sealed class ApiResult<out T> {
    data class Success<out T : Any>(val data:T): ApiResult<T>()
    /**
     * code defaults to -1, but null may also be passed.
     */
    data class Error(val errorMessage: String,val code:Int? = -1): ApiResult<Nothing>()

    /**
     * Error shows only its message here, not its code.
     */
    override fun toString(): String {
        return when(this){
            is Success    -> "Success[data=${this.data}]"
            is Error      -> "Error[exception=${this.errorMessage}]"
        }
    }
}
