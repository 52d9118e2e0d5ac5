/*
 * Contract for creating metric trackers and for flushing their aggregated data.
 */
package com.bytedance.applog.aggregation

import flush.FlushRequest

internal interface Aggregation {

    fun createTracker(group: Int, name: String?, dimensions: List<Comparable<*>>?, extras: List<Any>?): MetricsTrackerImpl

    fun flush(request: FlushRequest)

}
