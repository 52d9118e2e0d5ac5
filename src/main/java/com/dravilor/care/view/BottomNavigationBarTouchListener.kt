/*
 * Forwards every touch to the navigation bar's optional searchOnTouchListener.
 */
package com.dravilor.care.view

import android.view.MotionEvent
import android.view.View

class BottomNavigationBarTouchListener(private val navigationBar: BottomNavigationBar) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // With no listener set, this returns true, so the touch is still consumed.
        return navigationBar.searchOnTouchListener?.onTouch(v, event) ?: true
    }

}
