package com.oblevel.sdk.news.utils

/**
 * Ad networks the host app has enabled for the news feed (OblevelNewsSdk.setAdTypes).
 */
enum class AdType {
    GROMORE, TOPON
}
