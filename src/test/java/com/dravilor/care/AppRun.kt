package com.dravilor.care

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravilor.care.ui.browser.BrowserActivity
import com.dravilor.care.utils.KeyValueStore
import com.oblevel.sdk.news.utils.ServerSetting
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.tencent.mmkv.MMKV
import stubserver.StubServer

/**
 * A start with the agreement stored, or not, before CareApplication starts (@Config(application = ...)):
 * KeyValueStore outlives each test's application in this JVM.
 */
open class StartApplication(private val agreed: Boolean) : CareApplication() {
    override fun onCreate() {
        MMKV.initialize(this)
        KeyValueStore.mmkv.encode("information_agree", agreed)
        super.onCreate()
    }
}

class FirstStartApplication : StartApplication(false)

class AgreedStartApplication : StartApplication(true)

/**
 * Runs from the program's start: the replacement server the app is pointed at, the main looper
 * with its clock, and each screen printed and saved as a PNG under target/screens/.
 */
object AppRun {
    lateinit var server: StubServer
    private var port = 0

    /**
     * Call from @BeforeClass: Robolectric creates CareApplication, whose component builds its clients, before each test's @Before.
     * Every class gets the same port: the news module builds its clients once in the JVM.
     */
    fun startServer() {
        server = StubServer.start(port, Paths.get("stubs/stubserver/data"))
        port = java.net.URI(server.baseUrl()).port
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
    }

    fun stopServer() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            // The looper's clock moves on too, so timers such as the splash countdown run out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** A later start, the agreement given before: the splash goes on to the browser, which is returned set up. */
    fun startToBrowser(): BrowserActivity {
        val app = RuntimeEnvironment.getApplication() as CareApplication
        app.thirdPartyUtils.setAgree()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        return Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    fun show(name: String, activity: FragmentActivity, root: View = activity.window.decorView) {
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

    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
