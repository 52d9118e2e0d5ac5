/*
 * Runs a search when the keyboard's search action fires, using the typed text or, when nothing is
 * typed, the field's hint.
 */
package com.dravilor.care.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditToolbarEditorActionListener(private val toolbar: EditToolbar) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Typed text takes priority. If the text is empty and the hint is blank, no search
            // runs, but the action still counts as handled.
            if (toolbar.searchEdit.text.isNotEmpty()) {
                toolbar.searchListener?.onSearch(toolbar.searchEdit.text.toString())
            } else if (!toolbar.searchEdit.hint.isNullOrBlank()) {
                toolbar.searchListener?.onSearch(toolbar.searchEdit.hint.toString())
            }
            return true // 表示处理了键盘事件
        }
        return false // 表示未处理键盘事件
    }

}
