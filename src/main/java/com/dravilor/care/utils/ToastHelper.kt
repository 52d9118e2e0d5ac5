package com.dravilor.care.utils

import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.widget.Toast

/**
 * Below Android 8 a toast shown while its window token is already gone (the app went to the
 * background before the toast's turn came) throws BadTokenException on the main thread. hookToast
 * wraps the toast's internal handler so that error is dropped and the toast is simply not shown.
 */
object ToastHelper {

    fun hookToast(toast: Toast) {
        try {
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            val tn = tnField.get(toast) ?: return
            val handlerField = tn.javaClass.getDeclaredField("mHandler")
            handlerField.isAccessible = true
            val handler = handlerField.get(tn) as? Handler ?: return
            // The app keeps one toast and hooks it on every show, so it is wrapped only once.
            if (handler !is SafeHandler) {
                handlerField.set(tn, SafeHandler(handler))
            }
        } catch (_: Exception) {
            // A platform without these fields keeps its own toast handling.
        }
    }

    private class SafeHandler(private val impl: Handler) : Handler(impl.looper) {
        override fun dispatchMessage(msg: Message) {
            try {
                impl.dispatchMessage(msg)
            } catch (_: WindowManager.BadTokenException) {
            }
        }
    }
}
