/*
 * Models the JSON reply of a video lookup as nested Moshi data classes: the top-level response
 * wraps one Data record, which may hold a list of Video renditions. @JsonClass(generateAdapter =
 * true) pairs each class with a generated adapter.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 字节 video 接口回应
 */
@JsonClass(generateAdapter = true)
@Keep
data class BytedanceVideoResponse(
    val ret: Int,
    val msg: String,
    val req_id: String,
    val data: Data,
    val total: Int
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Data(
        val status: Int, // 必填
        val video_duration: Float, // 必填，视频时长
        val video_id: String, // 必填，视频ID
        val video_list: List<Video>?, //  选填，视频列表
        val poster_url: String // 必填，视频的封面
    ) {
        /**
         * One rendition of the video; main_url and backup_url_1 are nullable, so callers must
         * handle either being absent.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Video(
            val definition: String, // 必填，视频清晰度
            val vtype: String,// 必填，视频编码方式
            val bitrate: Int, // 必填，视频的比特率
            val vheight: Int, // 必填，视频的高度
            val vwidth: Int, //  必填，视频的宽度
            val size: Int, //  必填，视频大小
            val main_url: String?, //  选填，主地址
            val backup_url_1: String?, // 选填，备份地址
        )
    }
}
