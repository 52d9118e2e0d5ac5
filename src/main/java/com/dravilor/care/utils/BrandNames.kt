/*
 * Holds a fixed list of two brand name strings.
 */
package com.dravilor.care.utils

object BrandNames {
    val brands = listOf(
        "Freeme",
        "Droi"
    )
}
