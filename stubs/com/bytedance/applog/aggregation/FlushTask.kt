// Stand-in for ByteDance AppLog's FlushTask (com.bytedance.applog.aggregation): the task
// AggregationImpl.flush posts. It hands every cached entry to the request and empties the cache.
package com.bytedance.applog.aggregation

import flush.FlushRequest

internal class FlushTask(private val aggregation: AggregationImpl, private val request: FlushRequest) :
    () -> Unit {

    override fun invoke() {
        val entries = aggregation.cache.getAll()
        aggregation.cache.clear()
        request.callback(entries)
    }
}
