package com.dravilor.care.data.model

import android.app.Application
import com.dravilor.care.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherResponseTest {
    private val adapter = Moshi.Builder().build().adapter(WeatherResponse::class.java)

    @Test
    fun weatherJsonParsesThroughItsAdapter() {
        val json = """{"resultcode":"0","resultinfo":"ok","servertime":1,"extra":[1,{"a":2}],
            "data":{"city":{"citycode":"101010100","name":"Beijing"},
            "condition":{"cnweatherid":"1","temperature":-3},
            "aqi":{"lv":"1","aqivalue":30,"aqivaluetext":"good"},"mobilelink":"https://m.example/w"}}"""
        val response = adapter.fromJson(json)!!
        assertEquals("Beijing", response.data.city.name)
        assertEquals(-3, response.data.condition.temperature)
        assertEquals("https://m.example/w", response.data.mobileLink)
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))
    }

    @Test
    fun missingOrNullRequiredKeyIsRefused() {
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"resultcode":"0","resultinfo":"ok","servertime":1}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"resultcode":null,"resultinfo":"ok","servertime":1,"data":{}}""")
        }
    }

    @Test
    fun pinnedResourceIdsResolveToTheirNames() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name))
        assertEquals("anim", res.getResourceTypeName(R.anim.hot_news_in))
        assertEquals("attr", res.getResourceTypeName(R.attr.cornerRadius))
        assertEquals("Navigate home", res.getString(com.bytedance.gromore.R.string.abc_action_bar_home_description))
    }
}
