/*
 * Counts down three seconds in one-second ticks on the splash screen, shows the remaining seconds
 * on each tick, then calls goToMain.
 */
package com.dravilor.care

import android.os.CountDownTimer
import android.view.View

class SplashCountDownTimer(private val activity: SplashActivity): CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Adding one rounds the display up, e.g. 2999 ms left gives 2 + 1 = 3.
        val seconds = millisUntilFinished/1000 + 1
        activity.binding.titleText.visibility = View.VISIBLE
        val formattedString = String.format(activity.getString(R.string.count_down_text), seconds)
        activity.binding.titleText.text = formattedString
    }

    override fun onFinish() {
        activity.goToMain()
    }
}
