package com.dravilor.care.ui.web

import android.app.Activity
import android.app.Application
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.dravilor.care.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlainWebViewActivityTest {

    private fun open(title: String?, url: String): PlainWebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (title != null) {
            PlainWebViewActivity.WebViewLauncher.start(caller, title, url)
        } else {
            // The splash's links send the url alone.
            caller.startActivity(
                android.content.Intent(caller, PlainWebViewActivity::class.java).putExtra("url", url)
            )
        }
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(PlainWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun legalLinkOpensItsTitleAndUrl() {
        val activity = open("Privacy policy", "https://docs.example/activity/browser/privacy_care.html")
        assertEquals("Privacy policy", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(
            "https://docs.example/activity/browser/privacy_care.html",
            shadowOf(activity.binding.webView).lastLoadedUrl
        )
        // The page's own title does not replace the one the caller gave.
        val webView = activity.binding.webView
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://docs.example/")
        assertEquals("Privacy policy", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun withoutTitleThePageTitleIsShownAndAFailedLoadOffersReload() {
        val activity = open(null, "https://docs.example/licenses/index.html")
        val webView = activity.binding.webView
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://docs.example/licenses/index.html")
        // Robolectric's WebView reports the loaded url as the page title.
        assertEquals(webView.title, activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://docs.example/licenses/index.html", webView.title)
        assertFalse(activity.binding.progressBar.isVisible)

        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "offline", "https://docs.example/")
        assertTrue(activity.binding.hintView.isVisible)
        // A new load hides the error again.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://docs.example/", null)
        assertFalse(activity.binding.hintView.isVisible)
    }

    @Test
    fun closeMenuFinishes() {
        val activity = open("Qualification certificate", "https://docs.example/licenses/index.html")
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val close: MenuItem = toolbar.menu.findItem(R.id.close)
        ToolbarMenuClickListener(activity).onMenuItemClick(close)
        assertTrue(activity.isFinishing)
    }
}
