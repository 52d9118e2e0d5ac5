/*
 * When the watched view gains focus, the toolbar's cursor moves to the end, and losing focus does
 * nothing.
 */
package com.dravilor.care.view

import android.view.View

class EditToolbarFocusListener(private val toolbar: EditToolbar) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            toolbar.moveCursorToEnd()
        }
    }

}
