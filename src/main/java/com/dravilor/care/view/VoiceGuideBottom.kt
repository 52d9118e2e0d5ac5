/*
 * Draws a filled band with a rounded hole in its middle third, and accepts only touches that start
 * on the filled part. The path is rebuilt from the view size in onSizeChanged, drawn in onDraw and
 * hit-tested in onTouchEvent. Before the first size change the path is empty, so no touch is
 * accepted.
 */
package com.dravilor.care.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dravilor.care.R
import com.dravilor.care.utils.UrlUtils2

class VoiceGuideBottom @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defaultFlag: Int = 0,
) : View(context, attrs, defaultFlag) {

  private val path = Path()
  private val paint = Paint()

  private var width = 0f
  private var height = 0f

  init {
    paint.color = context.resources.getColor(R.color.colorVoiceGuideBg)
    paint.style = Paint.Style.FILL
    paint.isAntiAlias = true
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawPath(path, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    width = w.toFloat()
    height = h.toFloat()

    // Full rectangle with a rounded cut-out in the middle third
    path.reset()
    path.addRect(0f, 0f, width, height, Path.Direction.CW)
    // Traced in the opposite direction to the outer rectangle, so under the default winding fill
    // this rounded rectangle becomes a hole. For example, a width of 300 gives a hole from x 100
    // to 200 with 20dp corners.
    path.addRoundRect(
      width.div(3f),
      0f,
      width.div(3).times(2f),
      height,
      UrlUtils2.dipToPx(20).toFloat(),
      UrlUtils2.dipToPx(20).toFloat(),
      Path.Direction.CCW,
    )
    invalidate()
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Touches that start outside the drawn path are not consumed
    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
      val x = event.x
      val y = event.y

      val path = path
      val rect = RectF()
      path.computeBounds(rect, true)
      val region = Region()
      // Clipping to the path's own bounds makes the region match exactly the filled area of the
      // path.
      region.setPath(
        path, Region(
          Rect(
            rect.left.toInt(), rect.top.toInt(),
            rect.right.toInt(), rect.bottom.toInt()
          )
        )
      )
      // Returning false on ACTION_DOWN leaves the gesture to the views behind this one, including
      // anything visible through the hole.
      if (!region.contains(x.toInt(), y.toInt())) {
        return false
      }
    }

    return super.onTouchEvent(event)
  }
}
