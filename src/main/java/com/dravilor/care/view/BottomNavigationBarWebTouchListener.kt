/*
 * Forwards every touch to the web navigation bar's optional searchOnTouchListener.
 */
package com.dravilor.care.view

import android.view.MotionEvent
import android.view.View

class BottomNavigationBarWebTouchListener(private val navigationBarWeb: BottomNavigationBarWeb) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // With no listener set, this returns true, so the touch is still consumed.
        return navigationBarWeb.searchOnTouchListener?.onTouch(v, event) ?: true
    }

}
