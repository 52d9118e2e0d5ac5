/*
 * Tries to focus a view and open the soft keyboard on the main looper, retrying every 100 ms when
 * focus, input-method activation or showing the keyboard fails. Calling run once starts the
 * attempt, and each failed try posts this same Runnable again through its handler.
 */
package com.dravilor.care.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class EditTextHelper(view: View) : Runnable {
    @Suppress("DEPRECATION")
    val softInputFlags = InputMethodManager.SHOW_FORCED
    val viewRef = WeakReference(view)
    val handler = Handler(Looper.getMainLooper())
    var remainingRetries = 10

    /**
     * The counter is decremented before it is checked, so starting from 10 at most 9 retries are
     * posted after the first run.
     */
    fun scheduleRetry() {
        remainingRetries--
        if (remainingRetries <= 0) return
        handler.postDelayed(this, 100L)
    }

    override fun run() {
        val view = viewRef.get() ?: return
        // A view that cannot take focus ends the attempt with no retry.
        if (!view.isFocusable || !view.isFocusableInTouchMode) return

        if (!view.requestFocus()) {
            scheduleRetry()
            return
        }

        val context = view.context ?: return
        val inputMethodManager = ContextCompat.getSystemService(
            context,
            InputMethodManager::class.java
        ) ?: return

        if (!inputMethodManager.isActive(view)) {
            scheduleRetry()
            return
        }

        if (!inputMethodManager.showSoftInput(view, softInputFlags)) {
            scheduleRetry()
        }
    }
}
