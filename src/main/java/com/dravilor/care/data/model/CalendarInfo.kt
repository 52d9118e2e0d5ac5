/*
 * Carries one day's calendar data as read from JSON; only festival and h5Url may be null.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalendarInfo(
    /**
     * 公历年份
     */
    val GYear: Int,
    
    /**
     * 公历月份
     */
    val GMonth: Int,
    
    /**
     * 公历日期
     */
    val GDay: Int,
    
    /**
     * 农历月份
     */
    val LMonth: String,
    
    /**
     * 农历日期
     */
    val LDay: String,
    
    /**
     * 宜事项
     */
    val Zyi: List<String>,
    
    /**
     * 忌事项
     */
    val Zji: List<String>,
    
    /**
     * 节日
     */
    val festival: String?,
    
    /**
     * H5页面URL
     */
    val h5Url: String?
)
