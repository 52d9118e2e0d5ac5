/*
 * Wraps ViewPager with a switch that turns off swiping. Both touch entry points return false when
 * the switch is off. Any exception from the base handling is printed and the event is treated as
 * not handled.
 */
package com.oblevel.sdk.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class OblevelViewPager(
    context: Context,
    attrs: AttributeSet? = null
) :
    ViewPager(context, attrs) {

    var isUserInputEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // When the switch is false, super is never called, so the pager neither intercepts nor
            // scrolls.
            isUserInputEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            isUserInputEnabled && super.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
