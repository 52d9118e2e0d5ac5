package com.dravilor.care.data.repository

import android.app.Application
import app.result.ApiResult
import com.dravilor.care.AppGlobals
import com.dravilor.care.data.datasource.CareDataSource
import com.oblevel.sdk.news.OblevelNewsSdk
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import di.DatabaseModule
import di.NetworkModule
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CareRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var repository: CareRepository

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
        val app: Application = RuntimeEnvironment.getApplication()
        AppGlobals.appContext = app
        OblevelNewsSdk.init(app, "browser", "test-key")
        val network = NetworkModule()
        val client = network.provideOkHttpClient(network.provideHttpLoggingInterceptor())
        val retrofit = network.provideRetrofit(client, network.provideMoshiConverter(Moshi.Builder().build()))
        repository = CareRepository(CareDataSource(network.provideCareService(retrofit)), DatabaseModule().provideCareDatabase(app))
    }

    @After
    fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun startupConfigAndFeedbackGoThroughTheServer() = runBlocking {
        val config = (repository.fetchStartupConfig() as ApiResult.SuccessResult).data.result
        assertEquals(server.baseUrl() + "files/promo.png", config.startUp!!.imageUrl)
        assertEquals("home-feed-1", config.slotList!!["home"]!!.slot)

        assertTrue(repository.sendFeedback("页面打不开") is ApiResult.SuccessResult)
        assertEquals("反馈内容不能为空", (repository.sendFeedback("") as ApiResult.ErrorResult).errorMessage)
        val posted = server.posted("/v1/care/careusertip").map { it.asJsonObject }
        assertEquals("页面打不开", posted[0]["detail"].asJsonObject["content"].asString)
    }
}
