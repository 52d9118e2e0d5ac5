/*
 * Wraps an integer code and a message as a throwable data class, and its message property
 * overrides Exception's own.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

/**
 * youliao异常
 */
@Keep
data class OblevelException(
    val code: Int,
    override val message: String
) : Exception() {
    /**
     * Each negative code is paired with a message constant, so callers can build instances from
     * matching pairs.
     */
    companion object {
        /**
         * 未获取到启动配置信息
         */
        const val RESPONSE_CONFIG_EMPTY_CODE = -101011
        const val RESPONSE_CONFIG_EMPTY_MESSAGE = "未获取到启动配置信息"

        /**
         * 下发数据信息为空
         */
        const val RESPONSE_DATA_EMPTY_CODE = -101010
        const val RESPONSE_DATA_EMPTY_MESSAGE = "下发数据信息为空"

        /**
         * 未获取到channelId
         */
        const val RESPONSE_CHANNEL_UNKONOWN_CODE = -101012
        const val RESPONSE_CHANNEL_UNKONOWN_MESSAGE = "未获取到channelId"

        /**
         * 未知错误
         */
        const val RESPONSE_UNKONOWN_ERROR_CODE = -101013
        const val RESPONSE_UNKONOWN_ERROR_MESSAGE = "未知错误"
    }
}
