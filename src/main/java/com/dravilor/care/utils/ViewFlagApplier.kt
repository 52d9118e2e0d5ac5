package com.dravilor.care.utils

import android.view.View

/**
 * Sets the view's system UI visibility flags.
 */
class ViewFlagApplier(private val view: View, private val flags: Int) {
    fun applyFlags() {
        view.systemUiVisibility = flags
    }
}
