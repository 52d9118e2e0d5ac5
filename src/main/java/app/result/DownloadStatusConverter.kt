/*
 * Converts DownloadStatus to and from integers for Room storage, mapping ACTIVE, PAUSED,
 * CANCELLED, FAILED and COMPLETED to 0 through 4.
 */
package app.result

import androidx.room.TypeConverter
import com.dravilor.care.data.bean.DownloadStatus
import com.dravilor.care.data.bean.DownloadStatus.ACTIVE
import com.dravilor.care.data.bean.DownloadStatus.CANCELLED
import com.dravilor.care.data.bean.DownloadStatus.COMPLETED
import com.dravilor.care.data.bean.DownloadStatus.FAILED
import com.dravilor.care.data.bean.DownloadStatus.PAUSED

object DownloadStatusConverter {

    /**
     * Any integer outside 0 to 4 reads back as CANCELLED, so a stored 7 loads as CANCELLED and is
     * saved again as 2.
     */
    @TypeConverter
    @JvmStatic
    fun fromInteger(int: Int): DownloadStatus = when (int) {
        0 -> ACTIVE
        1 -> PAUSED
        2 -> CANCELLED
        3 -> FAILED
        4 -> COMPLETED
        else -> CANCELLED
    }

    @TypeConverter
    @JvmStatic
    fun toInt(status: DownloadStatus): Int = when (status) {
        ACTIVE -> 0
        PAUSED -> 1
        CANCELLED -> 2
        FAILED -> 3
        COMPLETED -> 4
    }
}
