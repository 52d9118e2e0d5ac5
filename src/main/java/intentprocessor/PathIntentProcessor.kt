package intentprocessor

import android.content.Intent
import android.net.Uri
import com.dravilor.care.utils.SafeIntent
import com.dravilor.care.utils.SafeIntentDataLambda

/**
 * Takes VIEW intents for the app's own links (any scheme but http and https, e.g.
 * care://app/drama) and hands their uri to [onPath]; web links are left to UrlIntentProcessor.
 */
class PathIntentProcessor(private val onPath: (Uri) -> Unit) : IntentInterceptor {

    override fun intercept(intent: Intent): Boolean {
        if (intent.action != Intent.ACTION_VIEW) return false
        val uri = SafeIntentDataLambda(SafeIntent(intent)).invoke(intent) ?: return false
        if (uri.scheme == null || uri.scheme in WEB_SCHEMES) return false
        onPath(uri)
        return true
    }

    companion object {
        val WEB_SCHEMES = setOf("http", "https")
    }
}
