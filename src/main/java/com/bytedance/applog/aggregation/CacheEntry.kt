/*
 * One aggregated metric: fixed identity fields, a count and total starting at zero, and samples
 * starting unset.
 */
package com.bytedance.applog.aggregation

import org.json.JSONArray
import org.json.JSONObject

internal class CacheEntry(val group: String, val name: String, val dimensions: Int, val timestamp: Long, val extras: JSONObject, val tag: String) {

    var count: Int = 0
    var total: Double = 0.0
    var samples: JSONArray? = null
    var lastTime = timestamp

}
