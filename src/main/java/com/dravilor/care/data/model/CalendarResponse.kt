/*
 * Models a calendar reply as a code, a nested Data record and an optional h5Url. Unlike
 * CalendarInfo, Data holds Zyi and Zji as single strings, IsJieJia as a string, and GJie and LJie
 * instead of festival.
 */
package com.dravilor.care.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CalendarResponse(
    /**
     * 响应代码
     */
    val code: Int,
    /**
     * 日历数据
     */
    val data: Data,
    /**
     * H5页面URL
     */
    val h5Url: String?,
) {
    /**
     * Moshi handles this nested type with its own adapter; every field except GJie and LJie is
     * required.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Data(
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
         * 宜事
         */
        val Zyi: String,
        /**
         * 忌事
         */
        val Zji: String,
        /**
         * 是否节假日
         */
        val IsJieJia: String,
        /**
         * 公历节日
         */
        val GJie: String?,
        /**
         * 农历节日
         */
        val LJie: String?,
    )
}
