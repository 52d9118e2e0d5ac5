package com.oblevel.sdk.news.data.model.baidu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

const val BAIDU_CUSTOM_CHANNEL_UNIVERSAL = "0000"
const val BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO = "1111"
const val BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO_TAB = "2222"
const val BAIDU_CUSTOM_CHANNEL_LOCAL = "6666"
const val BAIDU_CUSTOM_CHANNEL_VIDEO = "8888"
/**
 * Holds all five custom channel codes in declaration order; a new code appears in this list only
 * if added here too.
 */
val BAIDU_CUSTOM_CHANNELS = listOf(
    BAIDU_CUSTOM_CHANNEL_UNIVERSAL,
    BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO,
    BAIDU_CUSTOM_CHANNEL_SMALL_VIDEO_TAB,
    BAIDU_CUSTOM_CHANNEL_LOCAL,
    BAIDU_CUSTOM_CHANNEL_VIDEO
)

/**
 * 百度新闻流请求
 * @param timestamp 时间戳
 * @param token 实际的token
 * @param data 请求data参数
 */
@JsonClass(generateAdapter = true)
data class BaiduRequest(
    @Json(name = "signature") val signature: String,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "token") val token: String,
    @Json(name = "data") val data: Data,
    @Json(name = "appsid") val appsid: String
) {
    // Moshi finds the adapter for a nested class by name, with "_" between levels, so
    // BaiduRequest_DataJsonAdapter must be renamed along with Data.
    @JsonClass(generateAdapter = true)
    data class Data(
        val device: Device,
        val network: Network,
        val gps: Gps? = null,
        val contentParams: ContentParams
    ) {
        @JsonClass(generateAdapter = true)
        data class ContentParams(
            val contentTypeInfo: List<ContentTypeInfo>,
            val requireNum: String,
            val requireModuleId: Int,
            val moduleInfo: ModuleInfo,
            val enablePortrait: Int
        )

        @JsonClass(generateAdapter = true)
        data class Device(
            val lc: String,
            val carrier: Int,
            val dtype: Int,
            val cid: String,
            val resolution: String,
            val cityCode: String,
            val city: String,
            val pname: String,
            val os: Int?,
            val ua: String?,
            val appVer: String?,
            val aid: String?,
            val useragent: String,
            val rom: Int,
            val romCommit: String?
        )

        @JsonClass(generateAdapter = true)
        data class Gps(
            val coordinateType: Int,
            val longitude: Double,
            val latitude: Double
        )

        @JsonClass(generateAdapter = true)
        data class Network(
            val ip: String,
            val apn: Int,
            val operType: Int,
            val ssid: String?,
            val mac: String?
        )
    }

    // The wire value is the @Json name, so VIDEO reads and writes as "2". Renaming a constant
    // keeps the wire format; changing a name breaks it.
    enum class ContentType {
        @Json(name = "1") NEWS, // 图文资讯
        @Json(name = "2") VIDEO, // 视频资讯
        @Json(name = "3") ATLAS, // 图集文章
        @Json(name = "4") USER_POST, // 用户文章
        @Json(name = "5") ADVERTISEMENT // 广告
    }

    @JsonClass(generateAdapter = true)
    data class ContentTypeInfo(
        val dataType: ContentType,
        val catIds: List<Int>
    )

    @JsonClass(generateAdapter = true)
    data class ModuleInfo(
        val moduleId: Int,
        val customChannel: String
    )
}
