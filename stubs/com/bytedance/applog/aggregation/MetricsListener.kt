// Stand-in for ByteDance AppLog's MetricsListener (com.bytedance.applog.aggregation): what a tracker
// hands its work to, so that cache changes run in order.
package com.bytedance.applog.aggregation

internal interface MetricsListener {

    fun post(task: () -> Unit)
}
