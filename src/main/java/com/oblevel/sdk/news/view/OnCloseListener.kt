package com.oblevel.sdk.news.view

import android.app.Dialog

/**
 * Told which button closed a CommonDialog: confirm is true for submit, false for cancel.
 */
interface OnCloseListener {
    fun onClick(dialog: Dialog, confirm: Boolean, name: String)
}
