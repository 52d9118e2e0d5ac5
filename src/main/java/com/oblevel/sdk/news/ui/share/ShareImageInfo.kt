/*
 * Carries an image's remote address and local path for image-only sharing.
 */
package com.oblevel.sdk.news.ui.share

import androidx.annotation.Keep

@Keep
data class ShareImageInfo(
    val imgUrl: String?,
    val imgLocalUrl: String?
)
