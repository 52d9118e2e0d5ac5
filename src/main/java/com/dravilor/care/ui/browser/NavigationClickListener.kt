/*
 * Dispatches a click by kind: 0 refreshes weather on a NewsTabFragment, and any other kind
 * triggers forward on a BottomNavigationBarWeb.
 */
package com.dravilor.care.ui.browser

import android.view.View
import com.dravilor.care.view.BottomNavigationBarWeb

class NavigationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as NewsTabFragment).refreshWeather()
            else -> (target as BottomNavigationBarWeb).itemClickListener?.onForward()
        }
    }
}
