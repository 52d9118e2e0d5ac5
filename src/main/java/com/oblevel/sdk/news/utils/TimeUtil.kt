/*
 * Formats counts, durations and timestamps into display strings. format turns a millisecond
 * timestamp into a relative label by comparing its calendar fields with the current time.
 * formatNum scales large counts down by ten thousand, formatTimeS renders seconds as clock text
 * through changeSeconds, and showHot tests whether a timestamp is recent.
 */
package com.oblevel.sdk.news.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    fun format(timeMillis: Long): String {
        return format(Date(timeMillis))
    }

    /**
     * Counts below 10000 are returned unchanged. Larger counts are divided by 10000, truncated to
     * two decimals and printed without trailing zeros: 123456 gives "12.34" and 120000 gives "12".
     */
    fun formatNum(num: Long) = if (num < 10000L) {
        "$num"
    } else {
        BigDecimal(num).divide(
            BigDecimal(10000), 2, RoundingMode.DOWN
        ).let {
            DecimalFormat("#.##").apply {
                roundingMode = RoundingMode.DOWN
            }.format(it)
        } + ""
    }

    /**
     * 【将秒转换成时分秒】
     * 若 seconds = 3671 则返回 "01:01:11"
     */
    fun formatTimeS(seconds: Long): String {
        val sb = StringBuffer()
        // Hours appear only above one hour: 3671 gives "01:01:11", while 125 gives "02:05".
        if (seconds > 60 * 60) {
            val hour = seconds / 3600
            sb.append(if (hour < 10) "0${hour.toInt()}:" else "${hour.toInt()}:")
            changeSeconds(seconds, ((seconds % 3600) / 60).toInt(), sb)
        } else {
            changeSeconds(seconds, ((seconds % 3600) / 60).toInt(), sb)
        }
        return sb.toString()
    }

    fun showHot(hours: Int, timestamp: Long): Boolean {
        val current = System.currentTimeMillis() - timestamp
        // True only for a timestamp in the past and less than the given number of hours ago; with
        // hours = 2, one hour ago gives true and three hours ago gives false.
        return current > 0 && current < hours * 3600 * 1000
    }


    private fun format(date: Date): String {
        val now = Calendar.getInstance()

        val year = now[Calendar.YEAR]
        val dayOfYear = now[Calendar.DAY_OF_YEAR]

        val hour = now[Calendar.HOUR_OF_DAY]
        val minute = now[Calendar.MINUTE]
        val second = now[Calendar.SECOND]

        // The current year, day and time are read before the same Calendar is pointed at the
        // target date, so every later field read from now describes the date.
        now.time = date

        if (year != now[Calendar.YEAR]) {
            return SimpleDateFormat("", Locale.getDefault()).format(date)
        }

        // Positive when the date lies on an earlier day of the same year. More than seven days
        // back falls to the date format, and one to seven days back returns a day label.
        val tmpDayOfYear = dayOfYear - now[Calendar.DAY_OF_YEAR]
        if (tmpDayOfYear > 7) {     // 年中超过7天
            return SimpleDateFormat("", Locale.getDefault()).format(date)
        }
        if (tmpDayOfYear > 0) {     // 年中往前7天
            return if (tmpDayOfYear == 1) {
                ""
            } else {
                "$tmpDayOfYear"
            }
        }

        val dHour = now[Calendar.HOUR_OF_DAY]
        val dMinute = now[Calendar.MINUTE]
        val tmpHour = hour - dHour

        // A minute borrow applies when the target minute is later in the hour: now 10:05 against
        // 09:50 gives tmpHour 1 and returns 60 + 5 - 50 = 15.
        if (tmpHour > 0) {  // 24小时以内
            return if (minute < dMinute) {
                (if (tmpHour == 1) (60 + minute) - dMinute else tmpHour - 1).toString()
            } else {
                tmpHour.toString()
            }
        }

        val dSecond = now[Calendar.SECOND]
        val tmpMinute = minute - dMinute
        if (tmpMinute > 0) {
            // With a one-minute gap whose seconds have not caught up, execution falls through to
            // the fallback text.
            if (second < dSecond) {
                if (tmpMinute != 1) {
                    return (tmpMinute - 1).toString()
                }
            } else {
                return tmpMinute.toString()
            }
        }

        return "刚刚"
    }

    private fun changeSeconds(seconds: Long, minutes: Int, sb: StringBuffer) {
        sb.append(if (minutes < 10) "0$minutes:" else "$minutes:")
        val sec = ((seconds % 3600) % 60).toInt()
        sb.append(if (sec < 10) "0$sec" else "" + sec)
    }
}
