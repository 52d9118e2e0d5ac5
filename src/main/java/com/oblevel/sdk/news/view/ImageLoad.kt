package com.oblevel.sdk.news.view

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import coil.load
import coil.transform.RoundedCornersTransformation
import com.oblevel.sdk.news.R

/**
 * Which corners of a list image are rounded: the first of a row of images rounds its left side,
 * the last its right side, the middle one (CENTER) none; TOP_CORNERS is an image above text.
 */
enum class CornerType {
    LEFT_CORNERS,
    RIGHT_CORNERS,
    TOP_CORNERS,
    CENTER,
    NO_CORNERS
}

/**
 * Loads url into imageView for as long as fragment lives, showing placeholder while loading, on
 * error and for a blank url.
 */
fun load(
    fragment: Fragment,
    url: String,
    @DrawableRes placeholder: Int,
    imageView: ImageView,
    cornerType: CornerType
) {
    val radius = imageView.resources.getDimension(R.dimen.oblevel_news_image_radius)
    imageView.load(url.ifBlank { null }) {
        lifecycle(fragment)
        placeholder(placeholder)
        error(placeholder)
        fallback(placeholder)
        when (cornerType) {
            CornerType.LEFT_CORNERS -> transformations(RoundedCornersTransformation(radius, 0f, radius, 0f))
            CornerType.RIGHT_CORNERS -> transformations(RoundedCornersTransformation(0f, radius, 0f, radius))
            CornerType.TOP_CORNERS -> transformations(RoundedCornersTransformation(radius, radius, 0f, 0f))
            CornerType.CENTER, CornerType.NO_CORNERS -> {}
        }
    }
}

/**
 * Loads url into imageView, as [load] does, with no rounded corners.
 */
fun Fragment.load(url: String, @DrawableRes placeholder: Int, imageView: ImageView) {
    load(this, url, placeholder, imageView, CornerType.NO_CORNERS)
}
