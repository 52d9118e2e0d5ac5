/*
 * Saves the view-relative x and y of each touch on the fragment and returns false, so the touch
 * still reaches the view's normal handling.
 */
package com.dravilor.care.ui.browser

import android.view.MotionEvent
import android.view.View

class TouchPositionListener(private val fragment: BrowserFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        fragment.touchX = event.x
        fragment.touchY = event.y
        return false
    }
}
