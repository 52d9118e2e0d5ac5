/*
 * Runs a block in place and turns its outcome into a return value. A suspension passes through as
 * COROUTINE_SUSPENDED, and a thrown error is wrapped in u_2. Any other result goes to coroutine.Z,
 * whose state leads to suspending, rethrowing or returning m1_2.a of that state.
 */
package coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.internal.v_2
import kotlinx.coroutines.m1_2
import kotlinx.coroutines.u_2

object UndispatchedRunner {
    @JvmStatic
    fun startUndispatchedOrReturn(
        coroutine: v_2,
        receiver: v_2,
        block: Function2<Any?, Any?, Any?>
    ): Any? {
        // Run the block in place; a thrown error becomes an exceptional completion state
        val result = try {
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            u_2(e, false)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = coroutine.Z(result)
        if (state === m1_2.b) {
            return COROUTINE_SUSPENDED
        }
        // A u_2 state carries an exceptional outcome, and its throwable a is rethrown here.
        if (state is u_2) {
            throw state.a
        }
        return m1_2.a(state)
    }
}
