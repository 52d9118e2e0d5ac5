/*
 * Picks a random session id once per process and marks the session as sampled when the id's hash,
 * reduced to the range 0 to 99, is below 5.
 */
package monitor.sampling

import com.ralnevan.insight.crashlog.logDebug
import java.util.UUID
import kotlin.math.abs

object MonitorSampling {
    @JvmField
    val sessionId: String = UUID.randomUUID().toString()

    @JvmField
    val sampled: Boolean

    init {
        val hash = abs(sessionId.hashCode() % 100)
        logDebug("MonitorSampling hash " + hash)
        logDebug(StringBuilder("MonitorSampling samplingPercent ").append(5).toString())
        sampled = hash < 5
    }
}
