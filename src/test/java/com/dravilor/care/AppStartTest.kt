package com.dravilor.care

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.ui.browser.HomeFragment
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ServerSetting
import java.io.File
import java.time.Duration
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.dravilor.care.view.CommonDialog
import kotlinx.coroutines.runBlocking
import stubserver.StubServer

/**
 * The start as Android runs it: CareApplication from the manifest, the launcher's SplashActivity
 * with the privacy agreement on a first run, then BrowserActivity with its home. Each screen is
 * printed and saved as a PNG under target/screens/ (README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        private lateinit var server: StubServer

        // Before the class: Robolectric creates CareApplication, whose component builds its
        // clients, before each test's own @Before.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
            System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(ServerSetting.PROPERTY)
            server.stop()
        }
    }

    private fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            // The looper's clock moves on too, so the splash countdown runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun show(name: String, activity: FragmentActivity, root: View = activity.window.decorView) {
        println("screen $name: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  text: $it") }
        root.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firstRunAsksForTheAgreementThenOpensTheBrowserHome() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.dravilor.care", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertTrue(idleUntil { splash.supportFragmentManager.findFragmentByTag("AgreementDialogFragment") != null })
        show("1-splash", splash)
        val dialog = splash.supportFragmentManager.findFragmentByTag("AgreementDialogFragment") as AgreementDialogFragment
        show("2-agreement", splash, dialog.requireDialog().window!!.decorView)
        dialog.requireView().findViewById<View>(R.id.submit).performClick()

        val app = splash.application as CareApplication
        assertTrue(app.thirdPartyUtils.isInformationAgree)
        // The agreement starts the news module with this application (job 36).
        assertSame(app.applicationContext, SdkAppInstance.applicationContext)
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, next).setup().get()
        assertTrue(idleUntil { browser.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } })
        show("3-browser-home", browser)
        assertNotNull(server.posted("/v1/care/carestartup"))
    }

    @Test
    fun aChangedPrivacyVersionIsAskedForAndKeptOnceAccepted() {
        val app = RuntimeEnvironment.getApplication() as CareApplication
        runBlocking { app.thirdPartyUtils.saveAgreementVersion(1) }
        AppGlobals.config = Config(2)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is CommonDialog })
        show("4-privacy-update", browser, ShadowDialog.getLatestDialog().window!!.decorView)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        assertTrue(idleUntil { runBlocking { app.thirdPartyUtils.getAgreementVersion() } == 2 })
    }
}
