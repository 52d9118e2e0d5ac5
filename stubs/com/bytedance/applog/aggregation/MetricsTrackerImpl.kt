// Stand-in for ByteDance AppLog's MetricsTrackerImpl (com.bytedance.applog.aggregation): a tracker
// for one metric, made by the tree's AggregationImpl.createTracker.
package com.bytedance.applog.aggregation

internal class MetricsTrackerImpl(
    val name: String?,
    val group: Int,
    val dimensions: List<Comparable<*>>?,
    val extras: List<Any>?,
    val cache: MetricsCache,
    val listener: MetricsListener
)
