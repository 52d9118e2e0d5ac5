/*
 * Stores analytics events as rows in an SQLite table named analytics_event and deletes rows by id.
 * Both methods swallow every exception, so callers never learn whether a write failed. Each insert
 * packs the event id, the optional parameter map and a timestamp in seconds into one JSON string
 * in the data column, next to a priority flag.
 */
package analytics

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.dravilor.care.utils.analytics.AnalyticsDatabaseHelper

import org.json.JSONObject

class AnalyticsEventStore(context: Application) {

    val writeDb: SQLiteDatabase = AnalyticsDatabaseHelper(context).writableDatabase
    val readDb: SQLiteDatabase = AnalyticsDatabaseHelper(context).readableDatabase

    fun insert(eventId: String, map: Map<String, Any?>?, priority: Boolean) {
        try {
            val values = ContentValues()
            val jsonObject = JSONObject()
            var mapObj: JSONObject? = null
            try {
                // If the map is null or can't be converted, mapObj stays null, and putting a null
                // value leaves the map key out of the JSON.
                mapObj = JSONObject(map)
            } catch (e: Exception) {
            }
            jsonObject.put("eventId", eventId)
            jsonObject.put("map", mapObj)
            // Milliseconds are divided down to whole seconds, so 1700000000123 ms is stored as
            // 1700000000.
            jsonObject.put("ts", (System.currentTimeMillis() / 1000).toInt())
            values.put("data", jsonObject.toString())
            values.put("priority", priority)
            writeDb.insert("analytics_event", null, values)
        } catch (e: Exception) {
        }
    }


    fun delete(ids: String) {
        try {
            // The ids string is placed directly inside the IN clause, so it must already be a
            // comma-separated id list such as 3,5,9.
            writeDb.delete(
                "analytics_event", "id IN ($ids)", null
            )
        } catch (e: Exception) {
        }
    }

}
