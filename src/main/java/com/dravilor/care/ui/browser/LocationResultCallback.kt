/*
 * Listener for one location request that, on each result, first sends messages through the client
 * and clears its per-request state, then reports the outcome. GPS, network and offline location
 * types call onSuccess with two Double fields of the result. Any other type, including a null
 * result, calls onFallback. The notified flag lets only the first result report, so later
 * deliveries repeat the teardown and nothing else.
 */
package com.dravilor.care.ui.browser

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient

import java.util.concurrent.atomic.AtomicBoolean

class LocationResultCallback(
    val client: LocationClient,
    val onSuccess: (Double, Double) -> Unit,
    val onFallback: () -> Unit
) : BDAbstractLocationListener() {

    /**
     * Set by the first report, so success and fallback exclude each other even if results arrive
     * on different threads.
     */
    val notified = AtomicBoolean(false)

    override fun onReceiveLocation(location: BDLocation?) {
        // Hand this listener to the client's handler, then end the client's current run
        val message = client.g.obtainMessage(1400)
        message.obj = this
        message.sendToTarget()
        client.q = true
        client.g.obtainMessage(2).sendToTarget()
        if (client.u != null) {
            val instance = com.baidu.location.c.a_2.a_3.a
            synchronized(instance) {
                instance.k()
                instance.b = null
                instance.d = null
            }
            client.u = null
        }
        val errorCode = location?.a
        when (errorCode) {
            BDLocation.TypeGpsLocation,
            BDLocation.TypeNetWorkLocation,
            BDLocation.TypeOffLineLocation -> {
                if (!notified.getAndSet(true)) {
                    onSuccess(location!!.d, location.c)
                }
            }

            else -> {
                if (!notified.getAndSet(true)) {
                    onFallback()
                }
            }
        }
    }

}
