/*
 * Keyed store of cache entries, with insert, update, lookup, bulk read and reset.
 */
package com.bytedance.applog.aggregation

internal interface AggregationCache {

    fun insert(key: String, entry: CacheEntry)

    fun update(key: String, entry: CacheEntry)

    fun get(key: String) : CacheEntry?

    fun getAll(): List<CacheEntry>

    fun clear()
}
