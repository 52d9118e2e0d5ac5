package com.oblevel.sdk.news.utils

/**
 * Packs an item's display type and its kind into one view type, like View.MeasureSpec: the kind
 * sits in the top two bits (0 news, 1 shl 30 ad), the display type in the rest.
 */
object DisplaySpec {
    private const val TYPE_SHIFT = 30
    private const val TYPE_MASK = 0x3 shl TYPE_SHIFT

    fun makeDisplaySpec(display: Int, type: Int): Int = (display and TYPE_MASK.inv()) or (type and TYPE_MASK)

    fun getDisplay(spec: Int): Int = spec and TYPE_MASK.inv()

    fun getType(spec: Int): Int = spec and TYPE_MASK
}
