package com.oblevel.sdk.news.data.model.baidu

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * 百度新闻流响应
 * @param baseResponse 响应码和消息
 * @param ads 广告，可能为空
 * @param items 资讯，可能为空
 */
@JsonClass(generateAdapter = true)
@Keep
data class BaiduResponse(
    val baseResponse: BaseResponse,
    val ads: List<Ad>?,
    val items: List<Item>?
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class BaseResponse(
        val code: Int,
        val msg: String?
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Ad(
        val searchKey: String,
        val imageSrc: String,
        val imageSrcList: List<String>? = null,
        val title: String,
        val appname: String?,
        val description: String,
        val winNoticeUrl: List<String>?,
        val clickUrl: String,
        val adId: String,
        val size: Size?,
        val adStyleType: Int?,
        val trackingPlain: TrackingPlain?
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Size(
            val width: Int,
            val height: Int
        )

        /**
         * 曝光和点击的监测地址
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class TrackingPlain(
            val showUrl: List<String>?,
            val clickUrl: List<String>?
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class Item(
        val type: String?,
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class Data(
            val id: String,
            val title: String,
            val images: List<String>? = null,
            val source: String?,
            val thumbUrl: String?,
            val updateTime: Date?,
            val detailUrl: String,
            val clickDc: String?,
            val createTime: Date?,
            val showDc: String?,
            val readDc: String?,
            val vbUrl: String?,
            val reportUrl: String?,
            val verticalImage: Image?,
            val playCounts: Int = 0,
            val videoFormat: String?,
            val dislikeReasons: List<DislikeReason>?,
            val brief: String?,
            val duration: Int?
        ) {
            @JsonClass(generateAdapter = true)
            @Keep
            data class DislikeReason(
                val id: String,
                val reason: String
            )

            @JsonClass(generateAdapter = true)
            @Keep
            data class Image(
                val url: String
            )
        }
    }
}
