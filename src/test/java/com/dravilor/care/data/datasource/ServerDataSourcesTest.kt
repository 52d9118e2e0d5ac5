package com.dravilor.care.data.datasource

import android.app.Application
import com.dravilor.care.data.repository.CalendarRepository
import com.dravilor.care.data.repository.WeatherRepository
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import di.NetworkModule
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerDataSourcesTest {
    private lateinit var server: StubServer
    private val network = NetworkModule()
    private val client = network.provideOkHttpClient(network.provideHttpLoggingInterceptor())
    private val moshi = Moshi.Builder().build()

    @Before
    fun startServer() {
        server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun weatherAndCalendarCardsReadTheServer() = runBlocking {
        val weather = WeatherRepository(WeatherDataSource(client, moshi)).weatherDataSource
            .getWeatherInfo(longitude = 121.5, latitude = 31.2)!!
        assertEquals("上海", weather.cityName)
        assertEquals("小雨", weather.weatherDetail)
        assertEquals("优", weather.aqiGrad)

        val calendar = CalendarRepository(CalendarDataSource(client, moshi)).calendarDataSource.getCalendarInfo()!!
        assertEquals(LocalDate.now(ZoneId.of("Asia/Shanghai")).year, calendar.GYear)
        assertEquals(server.baseUrl() + "files/article.html?calendar=1", calendar.h5Url)
    }

    @Test
    fun theSettingMovesTheBackendAndItsAbsenceLeavesTheCodesUrl() {
        val converter = network.provideMoshiConverter(moshi)
        assertEquals(server.baseUrl() + "v1/care/", network.provideRetrofit(client, converter).baseUrl().toString())
        System.clearProperty(ServerSetting.PROPERTY)
        assertEquals(NetworkModule.BASE_URL, network.provideRetrofit(client, converter).baseUrl().toString())
    }
}
