package com.oblevel.sdk.news.view.FlycoTabLayout.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.oblevel.sdk.news.R

/**
 * 消息提示的小圆点或数字角标，背景是按 mv_* 属性画出的圆角矩形
 */
class MsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val background = GradientDrawable()
    private var bgColor: Int
    private var cornerRadius: Int
    private var strokeWidth: Int
    private var strokeColor: Int
    var isRadiusHalfHeight: Boolean
    var isWidthHeightEqual: Boolean

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MsgView)
        bgColor = ta.getColor(R.styleable.MsgView_mv_backgroundColor, Color.TRANSPARENT)
        cornerRadius = ta.getDimensionPixelSize(R.styleable.MsgView_mv_cornerRadius, 0)
        strokeWidth = ta.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0)
        strokeColor = ta.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT)
        isRadiusHalfHeight = ta.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, false)
        isWidthHeightEqual = ta.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A square dot keeps the larger side for both.
        if (isWidthHeightEqual && width > 0 && height > 0) {
            val max = maxOf(width, height)
            val spec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
            super.onMeasure(spec, spec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setBgSelector()
    }

    fun setBgSelector() {
        background.setColor(bgColor)
        background.cornerRadius = if (isRadiusHalfHeight) height / 2f else cornerRadius.toFloat()
        background.setStroke(strokeWidth, strokeColor)
        setBackground(background)
    }
}
