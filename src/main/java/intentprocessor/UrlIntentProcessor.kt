package intentprocessor

import android.app.SearchManager
import android.content.Intent
import com.dravilor.care.utils.SafeIntent
import com.dravilor.care.utils.URLStringUtils
import com.dravilor.care.utils.WebURLFinder

/**
 * Web links, shared text and web searches from other apps: a link goes to [checkUrl], words go to
 * [checkBrowser] (a search); the intent counts as handled when the check says so.
 */
class UrlIntentProcessor(
    private val checkBrowser: (String) -> Boolean,
    private val checkUrl: (String) -> Boolean,
) : IntentInterceptor {

    override fun intercept(intent: Intent): Boolean {
        val safeIntent = SafeIntent(intent)
        return when (intent.action) {
            Intent.ACTION_VIEW -> {
                val url = safeIntent.getDataString() ?: return false
                if (url.substringBefore(':').lowercase() !in PathIntentProcessor.WEB_SCHEMES) return false
                checkUrl(url)
            }

            Intent.ACTION_SEND -> {
                val text = safeIntent.getStringExtra(Intent.EXTRA_TEXT)
                if (text.isNullOrBlank()) return false
                val url = WebURLFinder(text).urls.firstOrNull()
                if (url != null) checkUrl(url) else checkBrowser(text.trim())
            }

            Intent.ACTION_WEB_SEARCH -> {
                val query = safeIntent.getStringExtra(SearchManager.QUERY)
                if (query.isNullOrBlank()) return false
                if (URLStringUtils.isURLLenient.matcher(query).matches()) checkUrl(query.trim()) else checkBrowser(query.trim())
            }

            else -> false
        }
    }
}
