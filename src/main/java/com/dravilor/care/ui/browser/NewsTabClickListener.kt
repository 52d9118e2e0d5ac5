/*
 * Dispatches a click by kind: 0 refreshes weather on a NewsTabFragment, 1 triggers share on a
 * BottomNavigationBarWeb, and any other kind opens a NewsFragment's channel editor.
 */
package com.dravilor.care.ui.browser

import android.view.View
import com.dravilor.care.view.BottomNavigationBarWeb
import com.oblevel.sdk.news.ui.NewsFragment

class NewsTabClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as NewsTabFragment).refreshWeather()
            1 -> (target as BottomNavigationBarWeb).itemClickListener?.onShare()
            else -> (target as NewsFragment).openEditChannel()
        }
    }
}
