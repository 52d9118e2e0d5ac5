/*
 * Keeps the user's city in preferences and publishes it as a LocationBean with a LocationStatus on
 * SdkAppInstance.appViewModel.locationInfo. currentCity reads the stored values, and setCity posts
 * one of them, falling back to currentCity. requestLocation reuses a stored city when it can;
 * otherwise it asks the optional location provider, trims the result and saves it, then publishes
 * it.
 */
package com.oblevel.sdk.news.utils

import com.ralnevan.insight.crashlog.logError
import com.oblevel.sdk.news.provider.LocationStatus
import com.oblevel.sdk.news.provider.ResultCallback
import com.oblevel.sdk.news.provider.cityUnit
import com.oblevel.sdk.news.ui.city.LocationBean

object CityPreferencesUtil {

    const val location_city = "location_city"
    const val select_city = "select_city"

    // The selected city wins; otherwise the located city is used
    var currentCity: String = ""
        get() {
            // The Preference delegates are created inside the getter, so every read sees the
            // latest stored values; a blank located city also comes back as "".
            val selectCity: String by Preference(select_city, "")
            return if (selectCity.isBlank()) {
                val locationCity: String by Preference(location_city, "")
                if (locationCity.isBlank()) "" else locationCity
            } else {
                selectCity
            }
        }

    fun setCity(status: LocationStatus, city: String? = null) {
        // postValue lets this run from the provider's callback thread as well as the main thread.
        SdkAppInstance.appViewModel.locationInfo.postValue(LocationBean(city ?: currentCity, status))
    }

    fun initCity() {
        val selectCity: String by Preference(select_city, "")
        // Only a city the user selected is published here; a located-only city waits for
        // requestLocation.
        if (selectCity.isNotBlank()) {
            setCity(LocationStatus.SUCCESS, currentCity)
        }
    }

    fun requestLocation(isActivity: Boolean = false) {
        // In activity mode the provider is always asked, even when a city is already known.
        if (!isActivity && currentCity.isNotBlank())
            setCity(LocationStatus.SUCCESS)
        else {
            SdkAppInstance.locationProvider?.also {
                setCity(LocationStatus.POSITIONING)
                it.getLocationInfo(object : ResultCallback {
                    override fun onResult(city: String?) {
                        if (city.isNullOrBlank().not()) {
                            var result = city!!
                            // Strip the first matching unit suffix from the city name
                            for (unit in cityUnit) {
                                if (result.endsWith(unit)) {
                                    result = result.substring(0, result.length - unit.length)
                                    logError("currentCity:$result")
                                    break
                                }
                            }
                            var locationCity: String by Preference(location_city, "")
                            var selectCity: String by Preference(select_city, "")
                            locationCity = result
                            // The located city always overwrites location_city, but it seeds
                            // select_city only outside activity mode and only when nothing is
                            // selected, so a user's choice is never replaced.
                            if (!isActivity && selectCity.isBlank())
                                selectCity = result
                            logError("requestLocation$result")
                            setCity(if (isActivity) LocationStatus.ACTIVITY_SUCCESS else LocationStatus.SUCCESS, result)
                        } else {
                            setCity(LocationStatus.FAILED)
                        }
                    }
                })
            } ?: run {
                // Without a provider, the request fails at once and never reaches POSITIONING.
                setCity(LocationStatus.FAILED)
            }
        }
    }
}
