package com.dravilor.care.utils

import android.app.Application
import android.widget.Toast

/**
 * One toast for the whole app, so a new message replaces the one on screen.
 */
class ToastUtils(private val application: Application) {
    val toast = lazy { Toast.makeText(application, "", Toast.LENGTH_SHORT) }

    fun showText(text: String) {
        toast.value.apply {
            setText(text)
            duration = Toast.LENGTH_SHORT
            show()
        }
    }

    fun showResText(resId: Int) = showText(application.getString(resId))

    fun showToast(resId: Int, duration: Int) {
        toast.value.apply {
            setText(resId)
            this.duration = duration
            show()
        }
    }
}
