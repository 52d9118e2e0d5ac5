/*
 * Inflates the voice guide layout into itself and starts the frame animation of the guide circle
 * image as soon as the view is built.
 */
package com.dravilor.care.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R

class VoiceGuideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defaultFlag: Int = 0,
) : ConstraintLayout(context, attrs, defaultFlag) {

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_voice_guide, this)
    val bottom = findViewById<VoiceGuideBottom>(R.id.bottom)
    // The image found here must hold an AnimationDrawable, otherwise the cast below throws a
    // ClassCastException.
    val iv = findViewById<ImageView>(R.id.guide_circle)
    (iv.drawable as AnimationDrawable).start()
  }
}
