package intentprocessor

import android.app.Application
import android.app.SearchManager
import android.content.Intent
import android.net.Uri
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
class IntentProcessorsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val urls = mutableListOf<String>()
    private val words = mutableListOf<String>()
    private val paths = mutableListOf<String?>()

    // In the order IntentProcessorsActivity lists them; the first that takes the intent ends routing.
    private val processors = listOf(
        PathIntentProcessor { paths += it.path },
        UrlIntentProcessor(checkBrowser = { words += it; true }, checkUrl = { urls += it; true }),
    )

    private fun route(intent: Intent) = processors.any { it.intercept(intent) }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun search(query: String) = Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query)

    private fun send(text: String) = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    @Test
    fun linksSearchesAndPathsFromOtherAppsReachTheSplashScreen() {
        for (intent in listOf(view("https://example.com/a"), search("weather"), send("a link"), view("care://app/ks_small_video"))) {
            val resolved = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)
            assertEquals(intent.toString(), "com.dravilor.care.SplashActivity", resolved?.activityInfo?.name)
        }
    }

    @Test
    fun linksLoadWordsSearchAndAppPathsOpenTheirScreen() {
        assertTrue(route(view("https://example.com/drama")))
        assertTrue(route(search("weather")))
        assertTrue(route(search("example.com/news")))
        assertTrue(route(send("look at https://example.com/x please")))
        assertTrue(route(send("just words")))
        assertTrue(route(view("care://app/drama")))
        assertFalse(route(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))
        assertEquals(listOf("https://example.com/drama", "example.com/news", "https://example.com/x"), urls)
        assertEquals(listOf("weather", "just words"), words)
        assertEquals(listOf("/drama"), paths)
        // An activity that does not browse itself (the splash screen) leaves a link to the next one.
        assertFalse(UrlIntentProcessor({ false }, { false }).intercept(view("https://example.com/a")))
    }
}
