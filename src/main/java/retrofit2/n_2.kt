/*
 * Bridges a Retrofit Callback to a coroutine: a failure resumes the continuation with the
 * throwable, and a response resumes it with the Response unchanged.
 */
package retrofit2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class n_2(val continuation: CancellableContinuation<Response<Any?>>) :
    Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        continuation.resume(response)
    }
}
