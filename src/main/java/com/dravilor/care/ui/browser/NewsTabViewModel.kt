/*
 * Backs a news tab with a calendar card and a weather card, publishing both through one LiveData
 * of HomeUiModel. Calendar data is fetched directly, while weather needs coordinates, which come
 * from the last known pair, from a location request on a lazily built LocationClient, or, when
 * that request falls back, from a string saved in DataStore. Every result passes through
 * updateUiState, which merges non-null arguments into the previous model, so callers pass only
 * what changed. The lastLongitude and lastLatitude pair is shared by startLocating, reloadData and
 * the location callbacks, and a successful fix is saved for later fallbacks.
 */
package com.dravilor.care.ui.browser

import android.app.Application
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.dravilor.care.data.model.CalendarInfo
import com.dravilor.care.data.model.StartupConfigData
import com.dravilor.care.data.model.WeatherInfo
import com.dravilor.care.data.repository.CalendarRepository
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.data.repository.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locconfig.ConfigInitializer
import locconfig.ConfigManager
import app.location.net.LocConfig
import locsdk.SdkManager
import locsettings.LocationSettings

class NewsTabViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val dataStore: DataStore<Preferences>,
    private val weatherRepository: WeatherRepository,
    private val calendarRepository: CalendarRepository,
    private val careRepository: CareRepository
) : AndroidViewModel(application) {

    /**
     * Set together by a successful location callback or by parsing the saved city string; once
     * both are non-null, startLocating and reloadData skip locating and go straight to the weather
     * request.
     */
    var lastLongitude: Double? = null
    var lastLatitude: Double? = null

    var mStartupConfigData: StartupConfigData? = null

    /**
     * Built on first access, which happens when startLocating constructs its
     * LocationResultCallback, so no client exists until locating is first needed.
     */
    private val locationClient: LocationClient by lazy {
        LocationClient(getApplication<Application>()).apply {
            val option: LocationClientOption = LocationClientOption().apply {
                l = false
                s = false
            }
            if (option.v > 0) {
                option.d = 0
                option.h = true
            }
            // The client keeps its own copy of the option
            c_3 = LocationClientOption(option)
            // The option goes out as the message object only after the client has stored its copy,
            // so the copy and the posted option start from the same values.
            val message: Message = g.obtainMessage(3)
            message.obj = option
            message.sendToTarget()
        }
    }

    /**
     * Written only through updateUiState, which reads and sets value, so every caller must be on
     * the main thread, as LiveData requires for setValue.
     */
    val uiState = MutableLiveData<HomeUiModel>()

    private fun updateUiState(
        gettingWeather: Boolean? = null,
        city: String? = null,
        cityError: Boolean? = null,
        weatherInfo: WeatherInfo? = null,
        weatherError: Boolean? = null,
        calendarInfo: CalendarInfo? = null,
        calendarError: Boolean? = null
    ) {
        // A null argument means keep the old field, so no field can be cleared back to null. For
        // example, with city "X" stored, a call passing only gettingWeather = true keeps city "X".
        val latest = uiState.value

        uiState.value = if (latest != null) {
            HomeUiModel(
                gettingWeather ?: latest.gettingWeather,
                city ?: latest.city,
                cityError ?: latest.cityError,
                weatherInfo ?: latest.weatherInfo,
                weatherError ?: latest.weatherError,
                calendarInfo ?: latest.calendarInfo,
                calendarError ?: latest.calendarError
            )
        } else {
            // On the first call there is nothing to merge, so the fields that were not passed
            // start as null.
            HomeUiModel(
                gettingWeather,
                city,
                cityError,
                weatherInfo,
                weatherError,
                calendarInfo,
                calendarError
            )
        }
    }

    /**
     * Failures are logged and swallowed, so a failed write never reaches the caller; the coroutine
     * just carries on.
     */
    private suspend fun saveCityInfo(cityInfo: String) {
        withContext(Dispatchers.IO) {
            try {
                dataStore.edit { preferences ->
                    preferences[CITY_INFO_KEY] = cityInfo
                }
            } catch (e: Exception) {
                Log.e("Care", "datastore exception", e)
            }
        }
    }

    fun loadCalendarInfo() {
        // Clears an earlier error before the retry, while any calendar already shown stays,
        // because a null calendarInfo keeps the old value.
        updateUiState(calendarError = false)
        // Runs on Main, so the suspend fetch result can be written straight to uiState.
        viewModelScope.launch(Dispatchers.Main) {
            val calendarInfo = calendarRepository.calendarDataSource.getCalendarInfo()
            if (calendarInfo != null) {
                updateUiState(calendarInfo = calendarInfo, calendarError = false)
            } else {
                updateUiState(calendarError = true)
            }
        }
    }

    /** Loads the tab's cards again: the calendar, and the weather for the place found last. */
    fun reloadData() {
        loadCalendarInfo()
        val longitude = lastLongitude
        val latitude = lastLatitude
        if (longitude != null && latitude != null) {
            updateUiState(gettingWeather = true)
            loadWeatherInfo(longitude, latitude)
        } else {
            startLocating()
        }
    }

    fun startLocating() {

        if (lastLongitude != null && lastLatitude != null) {

            // With coordinates known and a weather card already shown, the call does nothing, so
            // repeated calls don't refetch.
            if (uiState.value?.weatherInfo == null) {
                updateUiState(gettingWeather = true)
                loadWeatherInfo(lastLongitude!!, lastLatitude!!)
            }

        } else {

            updateUiState(gettingWeather = true)

            // The static flag is set before the listener is registered and is passed twice to
            // LocationSettings.setFlag below.
            LocationClient.A = true

            val bdLocationListener = LocationResultCallback(
                locationClient,
                onSuccess = { longitude, latitude ->
                    viewModelScope.launch(Dispatchers.Main) {
                        loadWeatherInfo(longitude, latitude)
                        // The coordinates are stored after the weather request is launched; that
                        // request takes them as arguments and doesn't read these fields.
                        lastLongitude = longitude
                        lastLatitude = latitude
                        // The leading comma leaves an empty first field, so the fallback split
                        // gives three fields: ",116.4,39.9" becomes "", "116.4", "39.9".
                        val cityInfo = ",$longitude,$latitude"
                        saveCityInfo(cityInfo)
                        updateUiState(cityError = false)
                    }
                },
                onFallback = {
                    viewModelScope.launch(Dispatchers.Main) {
                        try {
                            val savedCityInfo = withContext(Dispatchers.IO) {
                                dataStore.data.first()[CITY_INFO_KEY]
                            }
                            // A blank value, which is what saveCityInfo("") leaves after an
                            // earlier failure, skips parsing and goes to the no-location path
                            // below.
                            if (savedCityInfo != null && savedCityInfo.isNotBlank()) {
                                val fields = savedCityInfo.split(",")
                                if (fields.size == 3) {
                                    lastLongitude = fields[1].toDouble()
                                    lastLatitude = fields[2].toDouble()
                                    lastLongitude?.let { longitude ->
                                        lastLatitude?.let { latitude ->
                                            loadWeatherInfo(longitude, latitude)
                                        }
                                    }
                                    updateUiState(cityError = false)
                                    return@launch
                                }
                            }
                            // Clears the stored string so later fallbacks don't reuse it, then
                            // asks for weather without coordinates and flags the city as failed.
                            saveCityInfo("")
                            loadWeatherInfo(null, null)
                            updateUiState(cityError = true)
                        } catch (e: Exception) {
                            saveCityInfo("")
                            loadWeatherInfo(null, null)
                            updateUiState(cityError = true)
                        }
                    }
                })

            locationClient.apply {
                val message: Message = g.obtainMessage(1300)
                // The location callback travels as the message object, registering it with the
                // client before the config setup and the final start call.
                message.obj = bdLocationListener
                message.sendToTarget()
                q = false

                // Copies the client's stored option fields into LocConfig, which the config step
                // below reads through configManager.
                val option = c_3
                if (option != null) {
                    LocConfig.optionD = option.D
                    LocConfig.optionE = option.E
                    LocConfig.optionF = option.F
                    LocConfig.optionG = option.G
                }

                LocationSettings.getInstance(e.applicationContext)
                LocationSettings.setFlag(LocationClient.A)
                SdkManager.get()
                LocationSettings.getInstance(e)
                if (LocationSettings.sharedState != null && !TextUtils.isEmpty(null)) {
                    LocationSettings.cachedValue = null
                }

                LocationSettings.getInstance(e.applicationContext)
                LocationSettings.setFlag(LocationClient.A)

                // One-time setup of the location config, refreshed when the check interval has passed
                val configManager = ConfigManager.Holder.instance
                val clientContext = e
                var clientOption = c_3
                // The lock on the singleton together with the initialized flag lets only the first
                // caller with a non-null context run this block; the flag is set first, so a
                // failure later in the block is not retried.
                synchronized(configManager) {
                    if (!configManager.initialized && clientContext != null) {
                        configManager.initialized = true
                        configManager.context = clientContext
                        if (clientOption == null) {
                            // Without a stored client option, a default-built one is what
                            // requestConfig receives.
                            clientOption = LocationClientOption()
                        }
                        configManager.packageName = clientContext.packageName
                        ConfigInitializer.Holder.instance.init(configManager.context)
                        try {
                            LocationSettings.getInstance(clientContext)
                            configManager.identifier = LocationSettings.readIdentifier()
                        } catch (t: Throwable) {
                            configManager.identifier = null
                        }
                        if (configManager.preferences == null) {
                            configManager.preferences =
                                clientContext.getSharedPreferences("BDLocConfigManagerBDLocConfig", 0)
                        }
                        val configPreferences = configManager.preferences
                        if (configPreferences != null) {
                            val lastCheckTime = configPreferences.getLong("BDLocConfigManager_lastCheckTime", 0L)
                            val config = configManager.preferences.getString("BDLocConfigManager_config", "")
                            val newConfig = configManager.preferences.getString("BDLocConfigManager_newConfig", "")
                            // A pending newConfig wins: it is Base64-decoded, passed through
                            // LocConfig.decode and parsed. Only when it is empty is the plain
                            // config parsed and then removed from preferences.
                            if (!TextUtils.isEmpty(newConfig)) {
                                val bytes = Base64.decode(newConfig, 0)
                                configManager.parseConfig(String(LocConfig.decode(bytes)))
                            } else if (!TextUtils.isEmpty(config)) {
                                configManager.parseConfig(config)
                                val editor = configManager.preferences.edit()
                                editor.remove("BDLocConfigManager_config")
                                editor.apply()
                            }
                            // Times are in epoch seconds. If no check was ever stored,
                            // lastCheckTime defaults to 0, so the gap is the whole current second
                            // count and a request is made unless checkInterval is larger than
                            // that.
                            if (Math.abs(System.currentTimeMillis() / 1000L - lastCheckTime) > configManager.checkInterval) {
                                // The new check time is written before the request, so the
                                // interval counts from the attempt, whatever its result.
                                val now = System.currentTimeMillis() / 1000L
                                val editor = configManager.preferences.edit()
                                editor.putLong("BDLocConfigManager_lastCheckTime", now)
                                editor.apply()
                                configManager.requestConfig(clientOption)
                            }
                        }
                    }
                }
                d_2().start()
            }
        }
    }

    fun loadWeatherInfo(longitude: Double?, latitude: Double?) {
        // Runs on the caller's thread before the fetch, so callers must already be on Main; the
        // old weather stays visible while loading.
        updateUiState(weatherError = false)
        viewModelScope.launch(Dispatchers.IO) {
            val weatherInfo = weatherRepository.weatherDataSource.getWeatherInfo(longitude, latitude)
            // The fetch runs on IO, and the result is moved back to Main because uiState may only
            // be set there.
            withContext(Dispatchers.Main) {
                if (weatherInfo != null) {
                    // A success also sets city from the weather data and clears cityError,
                    // overriding a city failure set by the fallback path.
                    updateUiState(
                        gettingWeather = false,
                        city = weatherInfo.cityName,
                        cityError = false,
                        weatherInfo = weatherInfo,
                        weatherError = false
                    )
                } else {
                    updateUiState(gettingWeather = false, weatherError = true)
                }
            }
        }
    }

    fun insertOrUpdateSearchHistory(wordOrUrl: String) {
        // Launched in viewModelScope, so the write is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            careRepository.addSearchHistory(wordOrUrl)
        }
    }

    companion object {
        /**
         * Holds ",longitude,latitude" after a successful fix, or "" after a failed fallback, and
         * is read only by the fallback path.
         */
        val CITY_INFO_KEY = stringPreferencesKey("city_info")
    }
}
