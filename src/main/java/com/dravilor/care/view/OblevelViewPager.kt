/*
 * A ViewPager whose touch swiping can be switched off with setUserInputEnabled, while keyboard
 * paging is refused in every state.
 */
package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class OblevelViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

  private var userInputEnabled = true

  /**
   * Returning false without calling super means key events never move between pages, whatever
   * userInputEnabled holds.
   */
  override fun executeKeyEvent(event: KeyEvent): Boolean {
    return false
  }

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    // When input is disabled, touches are neither intercepted from children nor consumed here.
    return if (userInputEnabled) super.onInterceptTouchEvent(ev) else false
  }

  override fun onTouchEvent(ev: MotionEvent?): Boolean {
    return if (userInputEnabled) super.onTouchEvent(ev) else false
  }

  fun setUserInputEnabled(enabled: Boolean) {
    userInputEnabled = enabled
  }
}
