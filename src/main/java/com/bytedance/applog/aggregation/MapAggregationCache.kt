/*
 * Keeps cache entries in an in-memory hash map; update simply overwrites like insert, and getAll
 * returns a copied list that later map changes do not affect.
 */
package com.bytedance.applog.aggregation

internal class MapAggregationCache: AggregationCache {

    private val cache : HashMap<String, CacheEntry> = HashMap()

    override fun insert(key: String, entry: CacheEntry) {
        cache[key] = entry
    }

    override fun update(key: String, entry: CacheEntry) {
        insert(key, entry)
    }

    override fun get(key: String): CacheEntry? {
        return cache[key]
    }

    override fun getAll(): List<CacheEntry> {
        return cache.values.toList()
    }

    override fun clear() {
        cache.clear()
    }
}
