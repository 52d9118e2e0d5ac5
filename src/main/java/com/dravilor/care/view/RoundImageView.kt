/*
 * Clips an image view to a rounded rectangle sized from its last layout. onLayout stores the width
 * and height, and onDraw builds the clip path from them before the image draws. Until the first
 * layout, the clip is zero-sized.
 */
package com.dravilor.care.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dravilor.care.R

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {
    val path = Path()
    var mWidth = 0f
    var mHeight = 0f
    var mRadius = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        // Defaults to 0, which gives square corners.
        mRadius = typedArray.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is the smaller side, capped by cornerRadius: a 100x60 view with cornerRadius
        // 20 uses 20, and with cornerRadius 80 it uses 60.
        var radius = minOf(mWidth, mHeight)
        radius = if (radius > mRadius) mRadius else radius
        path.reset()
        path.addRoundRect(0f, 0f, mWidth, mHeight, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = this.width.toFloat()
        mHeight = this.height.toFloat()
    }
}
