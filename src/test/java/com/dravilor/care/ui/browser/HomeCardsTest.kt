package com.dravilor.care.ui.browser

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravilor.care.R
import com.dravilor.care.data.model.StartupConfigData
import com.dravilor.care.view.HotNewsView
import com.squareup.moshi.Moshi
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Care)

    // The startup config the replacement server answers with.
    private val config = Moshi.Builder().build().adapter(StartupConfigData::class.java).fromJson(
        JSONObject(File("stubs/stubserver/data/care.json").readText()).getJSONObject("startup").toString()
    )!!

    private fun grid(adapter: WebAdapter, columns: Int): RecyclerView =
        RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, columns)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            layout(0, 0, 1080, 2000)
        }

    @Test
    fun bothGridsOpenTheTappedSite() {
        val opened = mutableListOf<String>()
        val sites = config.webLink!!.list!!
        val icons = grid(WebAdapter(context, sites, 2).apply { onItemClickListener = { opened += it } }, 2)
        val first = icons.getChildAt(0)
        assertEquals(sites[0].title, first.findViewById<TextView>(R.id.text).text.toString())
        // Only the site flagged hot shows the flag; the tile takes the site's colour.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.flag).visibility)
        assertEquals(View.GONE, icons.getChildAt(1).findViewById<View>(R.id.flag).visibility)
        assertEquals(true, first.findViewById<View>(R.id.background).background is GradientDrawable)
        first.findViewById<View>(R.id.background).performClick()

        val words = config.webLinkNoImg!!.list!!
        val texts = grid(WebAdapter(context, words, 4).apply { onItemClickListener = { opened += it } }, 4)
        texts.getChildAt(1).findViewById<View>(R.id.text).performClick()

        assertEquals(listOf(sites[0].schema, words[1].schema), opened)
    }

    @Test
    fun aHotNewsTapHandsOnTheShownItemOrAsksForMore() {
        val taps = mutableListOf<List<String?>>()
        val view = HotNewsView(context).apply {
            setOnClickListenerWithSchema { title, url, image -> taps += listOf(title, url, image) }
        }
        view.performClick()

        val news = config.hotNews!!
        view.setData(news)
        assertEquals(news.size, view.flipper.childCount)
        view.performClick()

        assertEquals(listOf(listOf(null, null, null), listOf(news[0].title, news[0].schema, news[0].image)), taps)
    }
}
