package com.dravilor.care.ui.browser

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.baidu.location.LocationClient
import com.dravilor.care.data.datasource.CalendarDataSource
import com.dravilor.care.data.datasource.CareDataSource
import com.dravilor.care.data.datasource.WeatherDataSource
import com.dravilor.care.data.repository.CalendarRepository
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.data.repository.WeatherRepository
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import di.DatabaseModule
import di.NetworkModule
import java.io.File
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class NewsTabViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    private val client = network.provideOkHttpClient(network.provideHttpLoggingInterceptor())
    private val moshi = Moshi.Builder().build()
    private val dataStore = PreferenceDataStoreFactory.create {
        File(app.filesDir, "news_tab_test.preferences_pb")
    }
    private lateinit var server: StubServer
    private lateinit var viewModel: NewsTabViewModel

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
        val retrofit = network.provideRetrofit(client, network.provideMoshiConverter(moshi))
        viewModel = NewsTabViewModel(
            app, SavedStateHandle(), dataStore,
            WeatherRepository(WeatherDataSource(client, moshi)),
            CalendarRepository(CalendarDataSource(client, moshi)),
            CareRepository(CareDataSource(network.provideCareService(retrofit)), DatabaseModule().provideCareDatabase(app))
        )
    }

    @After
    fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        System.clearProperty(LocationClient.LOCATION_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until the card's state says it is done, while the requests run on IO. */
    private fun awaitState(done: (HomeUiModel) -> Boolean): HomeUiModel {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.uiState.value?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("state never settled: ${viewModel.uiState.value}")
    }

    private fun savedPlace(): String? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { dataStore.data.first()[NewsTabViewModel.CITY_INFO_KEY] }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun theWeatherCardShowsThePlaceTheDeviceGives() {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "31.23,121.47,上海")
        viewModel.startLocating()
        val state = awaitState { it.weatherInfo != null }
        assertEquals("上海", state.city)
        assertEquals("小雨", state.weatherInfo!!.weatherDetail)
        assertEquals(false, state.cityError)
        assertEquals(false, state.gettingWeather)
        // The place is kept for a later failed locate.
        assertEquals(",121.47,31.23", savedPlace())
    }

    @Test
    fun theCalendarRetriesAfterTheServerRefuses() {
        server.stop()
        viewModel.loadCalendarInfo()
        assertEquals(true, awaitState { it.calendarError == true }.calendarError)

        server = StubServer.start(0, Paths.get("stubs/stubserver/data"))
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl())
        // What calendar_retry does.
        viewModel.loadCalendarInfo()
        val calendar = awaitState { it.calendarInfo != null }.calendarInfo!!
        val today = LocalDate.now(ZoneId.of("Asia/Shanghai"))
        assertEquals(listOf(today.year, today.monthValue, today.dayOfMonth), listOf(calendar.GYear, calendar.GMonth, calendar.GDay))
        assertTrue(calendar.LMonth.isNotBlank() && calendar.Zyi.isNotEmpty() && calendar.Zji.isNotEmpty())
        assertEquals(false, viewModel.uiState.value!!.calendarError)
    }
}
