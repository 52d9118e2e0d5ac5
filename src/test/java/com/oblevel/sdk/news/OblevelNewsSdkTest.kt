package com.oblevel.sdk.news

import android.app.Application
import android.os.Looper
import com.dravilor.care.AppRun
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OblevelNewsSdkTest {
    @Before
    fun start() {
        AppRun.startServer()
    }

    @After
    fun stop() {
        AppRun.stopServer()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startCallsLoadTheChannelConfigAndStartTheContentSdk() {
        val app: Application = RuntimeEnvironment.getApplication()
        OblevelNewsSdk.init(app, "browser", "test-key", "care")
        OblevelNewsSdk.initGromore("gm-app", "Care")
        OblevelNewsSdk.initBytedanceDp("dp_settings.json")

        OblevelNewsSdk.requestSdkConfig()
        OblevelNewsSdk.initBytedanceDpInternal()
        val model = SdkAppInstance.appViewModel
        idleUntil {
            SdkAppInstance.sdkConfig?.getConfigStatus == SdkConfig.GetConfigStatus.SUCCESS &&
                model.bytedanceDspInitStatus.value == 1
        }

        val news = SdkAppInstance.sdkConfig!!.channelConfigMap!!["news"]!!.list
        assertEquals(listOf("推荐", "科技", "本地", "财经"), news.map { it.title })
        // Dp starts only after Gromore and then Djx have started.
        assertEquals(1, model.bytedanceDjxInitStatus.value)
        assertEquals(1, model.bytedanceDspInitStatus.value)
    }
}
