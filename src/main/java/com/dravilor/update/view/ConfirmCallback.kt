package com.dravilor.update.view

import android.app.Dialog

/**
 * The answer of an update dialog: true for its confirm button, false for its cancel button.
 */
interface ConfirmCallback {
    fun confirm(dialog: Dialog, confirm: Boolean)
}
