/*
 * Turns D-pad up and down presses into synthetic vertical swipes on a container view that
 * subclasses supply. onKeyDown works out the swipe points from the screen size and passes them to
 * swipe. swipe then dispatches a down event, fourteen moves and an up event in that order, all as
 * one gesture.
 */
package com.dravilor.care.ui.base

import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.FragmentContainerView

abstract class BaseVideoActivity: BaseActivity() {

    abstract val containerView: FragmentContainerView

    /**
     * 模拟手指滑动
     */
    fun swipe(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
    ) {
        // Every event shares this down time, so the view reads them as one gesture lasting 300 ms.
        val downTime = System.currentTimeMillis()

        // 按下事件
        val downEvent = MotionEvent.obtain(
            downTime,
            downTime,
            MotionEvent.ACTION_DOWN,
            startX,
            startY,
            0
        )

        containerView.dispatchTouchEvent(downEvent)
        // Each event is recycled as soon as its dispatch returns.
        downEvent.recycle()

        // 移动事件（模拟连续滑动）
        val stepCount = 15
        val dx = (endX - startX) / stepCount
        val dy = (endY - startY) / stepCount

        // With 15 steps, i runs from 1 to 14, so the moves at 20 to 280 ms stop one step short of
        // the end point, which the up event reaches.
        for (i in 1 until stepCount) {
            val moveEvent = MotionEvent.obtain(
                downTime,
                downTime + i * 20,
                MotionEvent.ACTION_MOVE,
                startX + dx * i,
                startY + dy * i,
                0
            )
            containerView.dispatchTouchEvent(moveEvent)
            moveEvent.recycle()
        }

        // 抬起事件
        val upEvent = MotionEvent.obtain(
            downTime,
            downTime + 300,
            MotionEvent.ACTION_UP,
            endX,
            endY,
            0
        )
        containerView.dispatchTouchEvent(upEvent)
        upEvent.recycle()
    }

    /**
     * Final, so subclasses keep this key-to-swipe mapping; returning true consumes the key.
     */
    final override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (event == null) {
            return super.onKeyDown(keyCode, event)
        }

        val screenHeight = resources.displayMetrics.heightPixels
        val screenWidth = resources.displayMetrics.widthPixels

        // On a 2000-pixel-high screen the drag is 700, so up swipes from 600 to 1300 and down from
        // 1400 to 700.
        val dragDistance = screenHeight * 0.35f // 滑动35%屏幕高度

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                Log.e("txhlog", "模拟向下切换")
                // 手指从上往下滑动
                val startY = screenHeight * 0.3f
                val endY = startY + dragDistance
                val centerX = screenWidth / 2f

                swipe(centerX, startY, centerX, endY)
                true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                Log.e("txhlog", "模拟向上切换")
                // 手指从下往上滑动
                val startY = screenHeight * 0.7f
                val endY = startY - dragDistance
                val centerX = screenWidth / 2f

                swipe(centerX, startY, centerX, endY)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

}
