/*
 * Starts coroutines by intercepting a continuation and passing it to i.a together with a
 * successful Unit result. If starting throws, the failure goes to the given receiver or completion
 * continuation and is then rethrown to the caller.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.internal.i

object CoroutineStarter {

    @JvmStatic
    fun startCoroutineCancellable(
        continuation: Continuation<Unit>,
        receiver: Continuation<*>
    ) {
        try {
            i.a(null, Result.success(Unit), continuation.intercepted())
        } catch (e: Throwable) {
            // Resuming with the failure first lets whatever waits on this continuation finish, and
            // the rethrow still reaches the direct caller.
            receiver.resumeWith(Result.failure(e))
            throw e
        }
    }

    @JvmStatic
    fun startCoroutine(
        continuation: suspend Any?.() -> Any?,
        receiver: Any?, completion: Continuation<Any?>
    ) {
        try {
            i.a(
                null, Result.success(Unit),
                continuation.createCoroutineUnintercepted(receiver, completion).intercepted()
            )
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
