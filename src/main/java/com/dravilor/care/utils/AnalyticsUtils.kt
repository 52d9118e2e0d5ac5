/*
 * Stores analytics events locally and uploads them in batches of up to ten. Each event is saved on
 * an IO coroutine and also sent to UmengUtils. The shared `uploading` flag lets only one upload
 * chain run at a time. Rows are deleted only after a successful report, so events from a failed
 * upload stay stored for a later chain.
 */
package com.dravilor.care.utils

import android.database.Cursor
import analytics.AnalyticsEventStore
import app.result.ApiResult
import com.dravilor.care.data.repository.CareRepository
import com.selverel.lib.umeng.UmengUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class AnalyticsUtils(
    val moshi: Moshi,
    val careRepository: CareRepository,
    val analyticsDatabase: AnalyticsEventStore
) {

    @Volatile
    var uploading = AtomicBoolean(false)

    fun onEventObject(
        eventId: String, map: Map<String, Any?>? = null, priority: Boolean = false
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            analyticsDatabase.insert(eventId, map, priority)
            // getAndSet returns the previous value, so only the caller that flips it from false to
            // true starts a chain; other callers leave their rows stored.
            if (!uploading.getAndSet(true)) {
                synchronized(this@AnalyticsUtils) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The event's priority flag is passed as onRelease, so a priority event
                        // forces an upload even when fewer than ten rows are pending.
                        checkAndUpload(1, priority)
                        uploading.set(false)
                    }
                }
            }
        }

        // Runs at once, whatever happens to the local store or the upload.
        UmengUtils.onEventObject(eventId, map)
    }

    // Uploads stored events in batches of up to 10, for at most 10 rounds.
    suspend fun checkAndUpload(round: Int, onRelease: Boolean) {
        if (round > 10) return
        // Holds id, JSON data and priority for each row; a row with any null column is skipped.
        val dataList = arrayListOf<Triple<Int, String, Int>>()
        var cursor: Cursor? = null
        try {
            // Distinct query ordered highest priority first and limited to 10, so one round never
            // sends more than ten rows.
            cursor = analyticsDatabase.readDb.query(
                true,
                "analytics_event",
                arrayOf(
                    "id",
                    "data",
                    "priority"
                ),
                null,
                null,
                null,
                null,
                "priority DESC",
                "10",
                null
            )

            while (cursor.moveToNext()) {
                val idColumnIndex = cursor.getColumnIndex("id")
                val id = if (cursor.isNull(idColumnIndex)) null else cursor.getInt(idColumnIndex)

                val dataColumnIndex = cursor.getColumnIndex("data")
                val data =
                    if (cursor.isNull(dataColumnIndex)) null else cursor.getString(dataColumnIndex)

                val priorityColumnIndex = cursor.getColumnIndex("priority")
                val priority =
                    if (cursor.isNull(priorityColumnIndex)) null else cursor.getInt(priorityColumnIndex)

                if (id != null && data != null && priority != null) dataList += Triple(
                    id, data, priority
                )
            }
        } catch (e: Exception) {
            // A failed read uploads whatever rows were read so far
        } finally {
            cursor?.close()
        }

        // Upload when a full batch is pending, when asked to, or when the top event has priority 1
        if (dataList.size >= 10 || onRelease || (dataList.isNotEmpty() && dataList[0].third == 1)) {
            // The chain recurses only after a successful upload, and with onRelease false. For
            // example, 25 stored rows of priority 0 go out as 10 in round one and 10 in round two;
            // round three sees 5 and stops.
            if (doUploadData(dataList)) checkAndUpload(round + 1, false)
        }
    }

    suspend fun doUploadData(dataList: ArrayList<Triple<Int, String, Int>>): Boolean {
        if (dataList.isEmpty()) return false
        val objectList = arrayListOf<Any>()
        dataList.forEach {
            val obj = try {
                // A row whose JSON fails to parse is left out of the report, but its id stays in
                // ids.
                moshi.adapter<Any>(Any::class.java, Util.NO_ANNOTATIONS, null).fromJson(it.second)
            } catch (e: Exception) {
                null
            }
            if (obj != null) objectList.add(obj)
        }

        // For example, rows 3, 7 and 9 give "3,7,9".
        val ids = dataList.map { it.first }.joinToString(",")

        var uploaded = false
        // Any result other than success keeps the rows and returns false, which ends
        // checkAndUpload's recursion.
        when (careRepository.careDataSource.report(objectList)) {
            is ApiResult.SuccessResult<*> -> {
                analyticsDatabase.delete(ids)
                uploaded = true
            }

            else -> {}
        }
        return uploaded
    }
}
