package com.oblevel.sdk.news.utils

/**
 * Video playback events of the content SDKs' pages; source is 1 for Bytedance DP and 2 for
 * Kuaishou.
 */
interface OnVideoListener {
    fun onVideoPlayStart(source: Int)

    fun onVideoPlayPaused(source: Int)

    fun onVideoPlayResume(source: Int)

    fun onVideoPlayCompleted(source: Int)

    fun onVideoPlayError(source: Int)
}
