package com.dravilor.care.ui.setting

import android.app.Application
import android.os.Looper
import com.dravilor.care.AppGlobals
import com.dravilor.care.data.datasource.CareDataSource
import com.dravilor.care.data.repository.CareRepository
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import di.DatabaseModule
import di.NetworkModule
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var viewModel: FeedbackViewModel

    @Before
    fun setUp() {
        // What the start sets before any request: the app's and the news module's context.
        AppGlobals.appContext = app
        SdkAppInstance.applicationContext = app
        server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
        val network = NetworkModule()
        val retrofit = network.provideRetrofit(
            network.provideOkHttpClient(network.provideHttpLoggingInterceptor()),
            network.provideMoshiConverter(Moshi.Builder().build())
        )
        val careRepository = CareRepository(
            CareDataSource(network.provideCareService(retrofit)), DatabaseModule().provideCareDatabase(app)
        )
        viewModel = FeedbackViewModel(careRepository)
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    /** Sends and runs the main thread until the view model has its answer. */
    private fun send(content: String): FeedbackUiModel {
        val before = viewModel.uiState.value
        viewModel.sendFeedback(content)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.uiState.value
            if (state != null && state !== before && !state.showProgress) return state
            Thread.sleep(5)
        }
        throw AssertionError("no answer to the feedback")
    }

    @Test
    fun feedbackReachesTheServerAndItsRefusalIsShown() {
        val sent = send("The news page loads slowly")
        assertEquals(sent.feedbackError?.getContentIfNotHandled(), 0, sent.feedbackSuccess?.getContentIfNotHandled())
        val posted = server.posted("/v1/care/careusertip").single().asJsonObject
        assertEquals("The news page loads slowly", posted.getAsJsonObject("detail").get("content").asString)
        assertEquals(1L, posted.getAsJsonObject("device").get("versionCode").asLong)

        // The server's own refusal comes back as the error to show.
        val refused = send(" ")
        assertEquals("反馈内容不能为空", refused.feedbackError!!.getContentIfNotHandled())
    }
}
