// Stand-in for ByteDance AppLog's metrics cache (com.bytedance.applog.aggregation): the cache the
// tree's AggregationImpl keeps its entries in, held in memory.
package com.bytedance.applog.aggregation

internal class MetricsCache : AggregationCache by MapAggregationCache()
