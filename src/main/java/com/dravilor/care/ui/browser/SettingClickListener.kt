/*
 * Opens SettingActivity from the fragment's host activity on any click, then logs the
 * "click_setting" event.
 */
package com.dravilor.care.ui.browser

import android.content.Intent
import android.view.View
import com.dravilor.care.ui.setting.SettingActivity

class SettingClickListener(private val fragment: NewsTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().startActivity(Intent(fragment.requireActivity(), SettingActivity::class.java))
        fragment.analyticsUtils.onEventObject("click_setting")
    }
}
