/*
 * A guide overlay whose hand image slides 60 dp up over one second, easing in and out, and repeats
 * forever from the moment the view is built.
 */
package com.dravilor.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R
import com.dravilor.care.utils.UrlUtils2

class NewsTabScrollGuide @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_scroll_guide, this)

        val hand = findViewById<ImageView>(R.id.hand)

        val anim = TranslateAnimation(
            0f, 0f,
            0f, UrlUtils2.dipToPx(-60f)
        )
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 1000
        // fillBefore and fillAfter keep the animation's transform applied before it starts and
        // after it ends.
        anim.fillAfter = true
        anim.fillBefore = true
        anim.repeatCount = Animation.INFINITE
        hand.startAnimation(anim)
    }

}
