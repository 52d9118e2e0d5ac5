/*
 * Copies each checkbox change into the exit dialog's noHintChecked flag, so the flag always
 * matches the checked state.
 */
package com.dravilor.care.view

import android.widget.CompoundButton

class ExitConfirmDialogCheckedListener(private val dialog: ExitConfirmDialog) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.noHintChecked = isChecked
    }

}
