package com.dravilor.care.ui.setting

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dravilor.care.AppGlobals
import com.dravilor.care.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacySetActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppGlobals.appContext = app
    }

    @Test
    fun privacyShowsEachPermissionAndLeadsToItsPages() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(PrivacySetActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(app.getString(R.string.privacy_set), activity.findViewById<TextView>(R.id.location_text).text)
        assertEquals(app.getString(R.string.privacy_open), activity.findViewById<TextView>(R.id.record_audio_text).text)

        activity.findViewById<View>(R.id.location_layout).performClick()
        val list = Robolectric.buildActivity(PermissionListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.set_location_title), list.findViewById<TextView>(R.id.toolbar_title).text)
        val text = list.findViewById<TextView>(R.id.content).text.toString()
        assertTrue(text, text.startsWith("1.Precise location \nFinds your precise position"))
        assertTrue(text, text.contains("2.Approximate location \n"))

        activity.findViewById<View>(R.id.record_audio_layout).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun aPermissionIsAskedForAfterTheExplanationAndOnlyOnceBeforeTheSettingsPage() {
        val activity = Robolectric.buildActivity(PrivacySetActivity::class.java).setup().get()
        val results = mutableListOf<Map<String, Boolean>>()
        val mic = arrayOf(Manifest.permission.RECORD_AUDIO)

        // Declining the explanation reports the permission as not held and asks nothing.
        activity.requestPermissions(mic) { results += it }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        assertEquals(listOf(mapOf(Manifest.permission.RECORD_AUDIO to false)), results)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Accepting it asks the system, with the permission's description shown meanwhile.
        activity.requestPermissions(mic) { results += it }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        assertTrue(activity.permissionDescDialog!!.isShowing)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)

        // Asked before and still refused without a rationale: only the settings page can grant it.
        activity.requestPermissions(mic) { results += it }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Once granted, the listener hears it at once.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.requestPermissions(mic) { results += it }
        assertEquals(mapOf(Manifest.permission.RECORD_AUDIO to true), results.last())
    }
}
