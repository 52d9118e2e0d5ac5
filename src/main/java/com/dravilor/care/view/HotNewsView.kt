/*
 * A headline ticker that shows a spinning progress image until setData arrives. setData then fills
 * a ViewFlipper with one single-line text row per HotNews title and rotates the rows every five
 * seconds. news keeps the list in the same order as the flipper's children, so child index i shows
 * news[i]. Clicks on the whole view go through setOnClickListenerWithSchema, which wraps a
 * callback taking a title, url and image.
 */
package com.dravilor.care.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravilor.care.R
import com.dravilor.care.data.model.HotNews
import com.dravilor.care.ui.browser.SwitchClickListener

class HotNewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val flipper: ViewFlipper

    val hintView: TextView

    val progressView: ImageView

    val retryView: TextView

    /**
     * Replaced wholesale by setData; starts empty.
     */
    var news: List<HotNews> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hot_news_view, this)

        flipper = findViewById(R.id.hot_view_flipper)
        flipper.setInAnimation(context, R.anim.hot_news_in)
        flipper.setOutAnimation(context, R.anim.hot_news_out)

        hintView = findViewById(R.id.hot_hint)
        progressView = findViewById(R.id.hot_progress)
        // Needs the layout's progress image to be an AnimationDrawable; the cast throws otherwise.
        val progressAnimation = progressView.drawable as AnimationDrawable
        progressAnimation.start()

        retryView = findViewById(R.id.hot_retry)

    }

    /**
     * Builds one ticker row: a single line, ellipsized at the end when the title is too long; a
     * null title gives an empty row.
     */
    private fun createNewsItem(text: String?): TextView {
        val tv = TextView(context)

        tv.text = text

        tv.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        tv.maxLines = 1
        tv.textSize = 15f
        tv.setTextColor(context.resources.getColor(R.color.colorPrimaryTitle))
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setBackgroundColor(resources.getColor(R.color.colorWhite))

        tv.ellipsize = TextUtils.TruncateAt.END

        return tv
    }

    /**
     * Synchronized on the view, so two calls cannot interleave their clear-and-refill of the
     * flipper.
     */
    @Synchronized
    fun setData(data: List<HotNews>) {
        // Once data arrives, the hint, retry and progress views are hidden and the progress
        // animation is stopped.
        hintView.visibility = View.GONE
        retryView.visibility = View.GONE
        progressView.visibility = View.GONE
        val progressAnimation = progressView.drawable as AnimationDrawable
        progressAnimation.stop()

        flipper.visibility = View.VISIBLE
        // Stopping first and removing all children means repeated calls replace the rows rather
        // than append to them.
        flipper.stopFlipping()
        flipper.removeAllViews()

        news = data

        for (article in data) {
            val item = createNewsItem(article.title)

            flipper.addView(item)
        }

        // 5000 ms per headline, so three headlines cycle every 15 seconds.
        flipper.flipInterval = 1000 * 5
        flipper.startFlipping()
    }

    fun setOnClickListenerWithSchema(listener: (title: String?, url: String?, image: String?) -> Unit) {
        setOnClickListener(
            SwitchClickListener(
                1,
                this,
                listener
            )
        )
    }

}
