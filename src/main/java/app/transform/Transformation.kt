/*
 * Contract for bitmap transforms: a cache key and a resize-to-size transform.
 */
package app.transform

import android.graphics.Bitmap
import coil.size.Size

interface Transformation {
    fun cacheKey(): String
    fun transform( input: Bitmap,  size: Size): Bitmap
}
