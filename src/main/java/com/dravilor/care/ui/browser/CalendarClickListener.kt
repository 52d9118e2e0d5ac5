/*
 * Dispatches a click by kind: 0 opens the calendar page from a NewsTabFragment, 1 triggers back on
 * a BottomNavigationBarWeb, and any other kind opens a NewsFragment's channel editor.
 */
package com.dravilor.care.ui.browser

import android.view.View
import com.dravilor.care.view.BottomNavigationBarWeb
import com.oblevel.sdk.news.ui.NewsFragment

class CalendarClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // target must match the kind's type, or the cast throws ClassCastException.
                val fragment = target as NewsTabFragment
                fragment.viewModel
                    .uiState
                    .value
                    ?.calendarInfo
                    ?.h5Url
                    ?.also {
                        // The event is logged and the page loaded only when the UI state holds a
                        // non-null h5Url.
                        fragment.analyticsUtils.onEventObject("click_calendar")
                        (fragment.requireActivity() as BrowserActivity).loadUrl2(it)
                    }
            }
            1 -> (target as BottomNavigationBarWeb).itemClickListener?.onBack()
            else -> (target as NewsFragment).openEditChannel()
        }
    }
}
