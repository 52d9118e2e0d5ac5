package com.dravilor.care.ui.setting

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bytedance.sdk.dp.DPUpdate
import com.dravilor.care.AppRun
import com.dravilor.care.AppRun.idleUntil
import com.dravilor.care.ApplicationComponent
import com.dravilor.care.CareApplication
import com.dravilor.care.R
import com.dravilor.care.SplashActivity
import com.dravilor.care.ui.browser.NewsTabFragment
import com.dravilor.care.ui.web.PlainWebViewActivity
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.dravilor.care.utils.ThirdPartyUtils
import com.dravilor.update.view.UpdateDialog
import com.liulishuo.okdownload.OkDownloadProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen as the user reaches it from the home, and each of its rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
        @JvmStatic @AfterClass fun stopServer() = AppRun.stopServer()
    }

    private val app get() = RuntimeEnvironment.getApplication() as CareApplication

    /** Home → the Settings entry of the news tab → SettingActivity. */
    private fun openSettings(): SettingActivity {
        val browser = AppRun.startToBrowser()
        val home = { browser.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewsTabFragment>().firstOrNull()?.view }
        assertTrue(idleUntil { home() != null })
        home()!!.findViewById<View>(R.id.setting).performClick()
        val next = shadowOf(browser).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SettingActivity::class.java, next).setup().get()
    }

    private fun clickRow(settings: SettingActivity, id: Int): Intent {
        settings.findViewById<View>(id).performClick()
        return shadowOf(settings).nextStartedActivity
    }

    private fun clip(): String = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun eachRowOfSettingsOpensItsScreen() {
        val settings = openSettings()
        AppRun.show("settings", settings)
        assertEquals(DownloadManagerActivity::class.java.name, clickRow(settings, R.id.download_manager).component!!.className)
        assertEquals(ClearDataActivity::class.java.name, clickRow(settings, R.id.clear_data).component!!.className)
        assertEquals(FeedbackActivity::class.java.name, clickRow(settings, R.id.feedback).component!!.className)
        assertEquals(AboutActivity::class.java.name, clickRow(settings, R.id.about_care).component!!.className)
        mapOf(
            R.id.privacy_policy to R.string.privacy_policy, R.id.user_agreement to R.string.user_agreement,
            R.id.third_party to R.string.third_party, R.id.qualification_certificate to R.string.qualification_certificate
        ).forEach { (row, title) ->
            val page = clickRow(settings, row)
            assertEquals(PlainWebViewActivity::class.java.name, page.component!!.className)
            assertEquals(app.getString(title), page.getStringExtra("title"))
        }

        // Privacy: the row's screen, and from it the location permission's list.
        val privacy = Robolectric.buildActivity(PrivacySetActivity::class.java, clickRow(settings, R.id.set_privacy)).setup().get()
        privacy.findViewById<View>(R.id.location_layout).performClick()
        assertEquals(PermissionListActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component!!.className)

        // The record number opens in this app; a long press copies it.
        val beian = clickRow(settings, R.id.beian)
        assertEquals(app.packageName, beian.`package`)
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(beian, 0)!!.activityInfo.name)
        settings.findViewById<View>(R.id.beian).performLongClick()
        assertEquals(settings.findViewById<TextView>(R.id.beian_label).text.toString(), clip())

        // Check update asks the server again; its newer version is shown on the row. Android starts the
        // manifest's download provider with the app, which Robolectric leaves to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        val asked = AppRun.server.posted("/v1/care/carerenew").size
        settings.findViewById<View>(R.id.check_update).performClick()
        assertTrue(idleUntil { AppRun.server.posted("/v1/care/carerenew").size > asked })
        assertTrue(idleUntil { settings.findViewById<TextView>(R.id.version_info).text.contains("1.0.1") })
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is UpdateDialog })
    }

    @Test
    fun clearDataEmptiesTheChosenStoresAfterTheConfirm() {
        val component = app.generatedComponent() as ApplicationComponent
        val dao = component.careDatabase.get().searchHistoryDao()
        runBlocking { component.careRepository.get().addSearchHistory("weather") }
        CookieManager.getInstance().setCookie("https://news.example", "seen=1")

        val settings = openSettings()
        val clear = Robolectric.buildActivity(ClearDataActivity::class.java, clickRow(settings, R.id.clear_data)).setup().get()
        assertFalse(clear.findViewById<View>(R.id.clean_data).isEnabled)
        clear.findViewById<View>(R.id.clean_search_history).performClick()
        clear.findViewById<View>(R.id.clean_cookie_storage).performClick()
        assertTrue(clear.findViewById<View>(R.id.clean_data).isEnabled)

        // Nothing goes before the confirm.
        clear.findViewById<View>(R.id.clean_data).performClick()
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.getRecent(10) }.size)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.clear_success) })
        assertTrue(runBlocking(Dispatchers.IO) { dao.getRecent(10) }.isEmpty())
        assertNull(CookieManager.getInstance().getCookie("https://news.example"))
    }

    @Test
    fun theRecommendSwitchIsKeptAndReachesTheNewsModule() {
        val settings = openSettings()
        val switch = { a: SettingActivity -> a.findViewById<SwitchCompat>(R.id.custom_recommend_switch) }
        // Unset counts as on.
        assertTrue(idleUntil { switch(settings).isChecked })
        switch(settings).performClick()
        assertFalse(DPUpdate.personalRec)
        assertFalse(SdkAppInstance.isProgrammaticRecommend)

        // A new settings screen shows the stored choice; turned on there, the next one shows it on.
        val stored = { runBlocking { (app.generatedComponent() as ApplicationComponent).dataStore.get().data.first()[ThirdPartyUtils.informationAgreeKey] } }
        assertTrue(idleUntil { stored() == false })
        val again = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        idleUntil { true }
        assertFalse(switch(again).isChecked)
        switch(again).performClick()
        assertTrue(DPUpdate.personalRec)
        assertTrue(idleUntil { stored() == true })
        val third = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        assertTrue(idleUntil { switch(third).isChecked })
    }

    @Test
    fun feedbackReachesTheServerAndAnEmptyOneIsRefused() {
        val settings = openSettings()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, clickRow(settings, R.id.feedback)).setup().get()
        val content = feedback.findViewById<EditText>(R.id.feedback_content)
        val commit = feedback.findViewById<View>(R.id.feedback_commit)

        // Blank input is not sent.
        content.setText("   ")
        assertFalse(commit.isEnabled)
        commit.performClick()
        assertEquals(app.getString(R.string.feedback_check_null), ShadowToast.getTextOfLatestToast())
        assertEquals("", content.text.toString())
        assertTrue(AppRun.server.posted("/v1/care/careusertip").isEmpty())

        content.setText("The news page loads slowly")
        assertTrue(commit.isEnabled)
        commit.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.feedback_success) })
        val posted = AppRun.server.posted("/v1/care/careusertip").single().asJsonObject
        assertEquals("The news page loads slowly", posted.getAsJsonObject("detail").get("content").asString)
        assertEquals("", content.text.toString())
    }

    @Test
    fun aboutShowsTheVersionAndFiveTapsShowTheDebugPanel() {
        val settings = openSettings()
        val about = Robolectric.buildActivity(AboutActivity::class.java, clickRow(settings, R.id.about_care)).setup().get()
        assertEquals("Version 1.0.0 (1)", about.findViewById<TextView>(R.id.version).text.toString())
        val debug = about.findViewById<TextView>(R.id.debug_info)
        val logo = about.findViewById<View>(R.id.logo)
        // A device has been up for longer than the tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        repeat(4) { logo.performClick() }
        assertEquals("", debug.text.toString())
        logo.performClick()
        assertTrue(debug.text.toString(), debug.text.startsWith("channel:"))
        debug.performLongClick()
        assertEquals(debug.text.toString(), clip())
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())
    }
}
