package com.oblevel.sdk.news.view.popwindow

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup shown next to the view it is about: below it when the content fits on the screen
 * there, otherwise above it, centred horizontally. A tap outside closes it.
 */
class FitPopupWindow(private val activity: Activity, width: Int, height: Int) : PopupWindow(width, height) {
    private var anchorView: View? = null

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setView(contentView: View, anchorView: View) {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        this.contentView = contentView
        this.anchorView = anchorView
    }

    fun show() {
        val anchor = anchorView ?: return
        val metrics = activity.resources.displayMetrics
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val below = location[1] + anchor.height
        val y = if (below + contentView.measuredHeight <= metrics.heightPixels) below else location[1] - contentView.measuredHeight
        showAtLocation(anchor, Gravity.TOP or Gravity.START, (metrics.widthPixels - width) / 2, y)
    }
}
