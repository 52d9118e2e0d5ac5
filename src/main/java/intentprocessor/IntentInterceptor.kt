package intentprocessor

import android.content.Intent

/**
 * One step of routing an incoming intent; true means the intent was handled and later steps are
 * skipped.
 */
interface IntentInterceptor {
    fun intercept(intent: Intent): Boolean
}
