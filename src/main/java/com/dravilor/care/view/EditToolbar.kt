package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.dravilor.care.R

// 搜索页顶部的输入栏
class EditToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val searchEdit: EditText

    var searchListener: OnSearchListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_edit_toolbar, this)

        searchEdit = findViewById(R.id.search_edit)
        val clearIcon = findViewById<ImageView>(R.id.search_close)
        val searchButton = findViewById<TextView>(R.id.search_btn)

        val editorActionListener = EditToolbarEditorActionListener(this)
        searchEdit.setOnEditorActionListener(editorActionListener)
        searchEdit.onFocusChangeListener = EditToolbarFocusListener(this)
        // The clear icon shows only while there is text to clear.
        searchEdit.doAfterTextChanged { clearIcon.isVisible = !it.isNullOrEmpty() }
        clearIcon.setOnClickListener { searchEdit.text = null }
        // The button searches as the keyboard's search key does, falling back to the hint.
        searchButton.setOnClickListener {
            editorActionListener.onEditorAction(searchEdit, EditorInfo.IME_ACTION_SEARCH, null)
        }
    }

    fun moveCursorToEnd() {
        searchEdit.setSelection(searchEdit.text.length)
    }

    interface OnSearchListener {
        fun onSearch(text: String)
    }
}
