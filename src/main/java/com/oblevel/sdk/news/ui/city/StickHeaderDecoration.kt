package com.oblevel.sdk.news.ui.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws each section's letter above its first city, and the current section's letter pinned at
 * the top of the list.
 */
class StickHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    private val headerHeight = (28 * density).toInt()
    private val background = Paint().apply { color = 0xFFF2F2F2.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF666666.toInt()
        textSize = 13 * density
    }

    private fun code(parent: RecyclerView, position: Int): String? =
        (parent.adapter as? CityAdapter)?.data?.getOrNull(position)?.code

    private fun isFirstInSection(parent: RecyclerView, position: Int): Boolean =
        position == 0 || code(parent, position) != code(parent, position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isFirstInSection(parent, position)) {
            outRect.top = headerHeight
        }
    }

    private fun drawHeader(canvas: Canvas, parent: RecyclerView, bottom: Int, text: String) {
        val top = bottom - headerHeight
        canvas.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), background)
        canvas.drawText(text, parent.paddingLeft + 16 * density, bottom - (headerHeight - textPaint.textSize) / 2, textPaint)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && isFirstInSection(parent, position)) {
                drawHeader(canvas, parent, child.top, code(parent, position) ?: continue)
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        val text = code(parent, position) ?: return
        drawHeader(canvas, parent, headerHeight, text)
    }
}
