/*
 * Creates metric trackers that share one cache, and runs tasks, including flushes, either on a
 * looper's thread or on the calling thread. Each tracker receives this object as its listener.
 */
package com.bytedance.applog.aggregation

import android.os.Handler
import android.os.Looper
import flush.FlushRequest

internal class AggregationImpl(cache: MetricsCache, looper: Looper?): Aggregation, MetricsListener  {

    val cache: AggregationCache = cache
    private val trackers = ArrayList<MetricsTrackerImpl>()
    private val handler: Handler?

    init {
        if (looper != null) {
            handler = Handler(looper)
        } else {
            handler = null
        }
    }

    override fun createTracker(group: Int, name: String?, dimensions: List<Comparable<*>>?, extras: List<Any>?): MetricsTrackerImpl {
        // Dimensions are copied in natural order, so ["b","a"] reaches the tracker as ["a","b"].
        val tracker = MetricsTrackerImpl(name, group, dimensions?.sortedWith(compareBy { it }), extras, cache as MetricsCache, this)
        trackers.add(tracker)
        return tracker
    }

    override fun flush(request: FlushRequest) {
        post(FlushTask(this, request))
    }

    override fun post(task: () -> Unit) {
        // With no looper the task runs before post returns; otherwise it is queued on the looper.
        if (handler == null) {
            task.invoke()
        } else {
            handler.post(task)
        }
    }
}
