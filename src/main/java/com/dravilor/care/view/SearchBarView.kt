/*
 * Inflates a search bar layout and turns taps on its title, search button and toolbar into
 * OnSearchListener callbacks that carry the trimmed current text. The text changes only through
 * setText, which updates the displayed title and the stored value together.
 */
package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultFlag: Int = DEFAULT_FLAG
) : LinearLayout(context, attrs, defaultFlag) {

  val titleView: TextView

  var listener: OnSearchListener? = null

  /**
   * Kept apart from titleView's text, and the callbacks report this value, so edits made directly
   * on the public titleView are not seen by the listener.
   */
  var text: String = ""
    private set

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_search_bar_view, this)

    titleView = findViewById(R.id.search_title)
    val searchButton = findViewById<TextView>(R.id.search_button)
    val displayToolbar = findViewById<ConstraintLayout>(R.id.display_toolbar)

    titleView.setOnClickListener {
      listener?.onSearch(text = text.trim())
    }

    searchButton.setOnClickListener {
      listener?.onSearch(text = text.trim())
    }

    // Tapping the toolbar reports onClear with the current text but does not reset that text here.
    displayToolbar.setOnClickListener {
      listener?.onClear(text = text.trim())
    }
  }

  /**
   * This overload only sets the listener property and does not touch View's own click listener.
   */
  fun setOnClickListener(listener: OnSearchListener) {
    this.listener = listener
  }

  fun setText(text: String) {
    titleView.text = text
    this.text = text
  }

  interface OnSearchListener {
    fun onSearch(text: String)
    fun onClear(text: String)
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
