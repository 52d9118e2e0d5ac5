package com.dravilor.care.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.dravilor.care.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditToolbarTest {

    private val searched = mutableListOf<String>()

    private val toolbar = EditToolbar(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Care)
    ).apply {
        searchListener = object : EditToolbar.OnSearchListener {
            override fun onSearch(text: String) {
                searched += text
            }
        }
    }

    private fun pressSearchKey() =
        toolbar.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

    @Test
    fun typedWordsAreSearchedFromTheKeyAndTheButton() {
        toolbar.searchEdit.setText("weather")
        pressSearchKey()
        toolbar.findViewById<TextView>(R.id.search_btn).performClick()
        assertEquals(listOf("weather", "weather"), searched)
    }

    @Test
    fun anEmptyQuerySearchesTheHintOrNothing() {
        pressSearchKey()
        assertTrue(searched.isEmpty())

        toolbar.searchEdit.hint = "hot word"
        pressSearchKey()
        assertEquals(listOf("hot word"), searched)
    }

    @Test
    fun clearIconShowsWithTextAndEmptiesIt() {
        val clear = toolbar.findViewById<ImageView>(R.id.search_close)
        assertFalse(clear.isVisible)
        toolbar.searchEdit.setText("news")
        assertTrue(clear.isVisible)
        clear.performClick()
        assertEquals("", toolbar.searchEdit.text.toString())
        assertFalse(clear.isVisible)
    }
}
