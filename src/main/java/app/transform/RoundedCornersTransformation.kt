/*
 * Draws a source bitmap, scaled to fill and centered, into a new bitmap of the requested size,
 * clipped by a path with four separate corner radii. The radii are fixed at construction, and they
 * alone make up the cache key, equality and hash code, so equal instances share cache entries.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import kotlin.math.roundToInt

/**
 * A [Transformation] that rounds the corners of a source [Bitmap].
 */
class RoundedCornersTransformation(
    @JvmField @Px val topLeft: Float,
    @JvmField @Px val topRight: Float,
    @JvmField @Px val bottomLeft: Float,
    @JvmField @Px val bottomRight: Float,
) : Transformation {
    /**
     * Built once in init from the class name and the four radii.
     */
    @JvmField
    val key: String

    constructor() : this(0f, 0f, 0f, 0f)

    init {
        // A negative radius throws IllegalArgumentException at construction.
        require(topLeft >= 0f && topRight >= 0f && bottomLeft >= 0f && bottomRight >= 0f) {
            "All radii must be >= 0."
        }
        // Float formatting gives, for radii 8, 8, 0 and 0,
        // "app.transform.RoundedCornersTransformation-8.0,8.0,0.0,0.0".
        key = RoundedCornersTransformation::class.java.name + "-" + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight
    }

    override fun cacheKey(): String {
        return key
    }

    override fun transform( input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Size.ORIGINAL keeps the input size, and two pixel dimensions are used as given.
        val (outputWidth, outputHeight) = if (size == Size.ORIGINAL) {
            input.width to input.height
        } else {
            val width = size.width
            val height = size.height
            if (width is Dimension.Pixels && height is Dimension.Pixels) {
                width.px to height.px
            } else {
                // An undefined side is passed as Int.MIN_VALUE, so its negative ratio loses under
                // FILL's larger-ratio choice. A 200x100 input with width 100px and undefined
                // height gives a multiplier of 0.5 and a 100x50 output.
                val multiplier = DecodeUtils.computeSizeMultiplier(
                    input.width,
                    input.height,
                    if (width is Dimension.Pixels) width.px else Int.MIN_VALUE,
                    if (height is Dimension.Pixels) height.px else Int.MIN_VALUE,
                    Scale.FILL
                )
                (input.width * multiplier).roundToInt() to (multiplier * input.height).roundToInt()
            }
        }

        // A null input config falls back to ARGB_8888.
        val output = Bitmap.createBitmap(outputWidth, outputHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Center the scaled source inside the output.
        val matrix = Matrix()
        // FILL makes the scaled source cover the output, and centering crops the overflow equally
        // on both sides. A 200x100 input into 100x100 gives multiplier 1, dx -50 and dy 0, which
        // shows the middle square.
        val multiplier = DecodeUtils.computeSizeMultiplier(
            input.width, input.height, outputWidth, outputHeight, Scale.FILL
        ).toFloat()
        val dx = (outputWidth - input.width * multiplier) / 2
        val dy = (outputHeight - input.height * multiplier) / 2
        matrix.setTranslate(dx, dy)
        // preScale applies the scaling before the translation, so the offsets are in output
        // pixels.
        matrix.preScale(multiplier, multiplier)

        // CLAMP repeats edge pixels wherever the scaled source does not reach.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // addRoundRect takes x,y pairs clockwise from the top-left, so bottomRight comes before
        // bottomLeft.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
