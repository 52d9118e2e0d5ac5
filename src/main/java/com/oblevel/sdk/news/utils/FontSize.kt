/*
 * Four reading text sizes, each with a zoom percentage.
 */
package com.oblevel.sdk.news.utils

enum class FontSize(val zoom: Int) {
    SMALL(80),
    REGULAR(100),
    LARGE(120),
    EXTRA_LARGE(140)
}
