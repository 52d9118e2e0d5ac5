/*
 * A text view that reads title and description string resources from its XML attributes and shows
 * them as one text, with the title in bold. Both fall back to audio strings when the attribute is
 * absent.
 */
package com.dravilor.care.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dravilor.care.R

class SplashPermissionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.SplashPermissionView)
    // getResourceId returns the fallback R.string.audio when title_text is not set in the layout.
    val titleResId = array.getResourceId(R.styleable.SplashPermissionView_title_text, R.string.audio)
    val textResId = array.getResourceId(R.styleable.SplashPermissionView_title_text, R.string.audio)
    val descResId = array.getResourceId(R.styleable.SplashPermissionView_description_text, R.string.audio_permission)
    array.recycle()
    // The value is in sp, and it is set after the attributes are read, so it overrides any
    // textSize given in XML.
    setTextSize(14f)

    val title = context.getString(titleResId)
    val description = context.getString(descResId)
    // Title in bold, followed by a full-width colon and the description
    val text = SpannableStringBuilder("$title\uff1a$description")
    // The span covers only the title characters. For example, a 5-character title gets indices 0
    // to 5, which leaves the colon and the description in normal weight.
    text.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    setText(text)
  }
}
