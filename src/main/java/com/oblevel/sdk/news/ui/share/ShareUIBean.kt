/*
 * Pairs a share target with two integer values, title and img.
 */
package com.oblevel.sdk.news.ui.share

data class ShareUIBean (
    val type: ShareType,
    val title: Int,
    val img: Int
)
