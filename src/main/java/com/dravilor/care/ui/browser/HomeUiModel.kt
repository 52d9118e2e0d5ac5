/*
 * Holds weather, city and calendar results with their loading and error flags as one immutable
 * value. Every field defaults to null.
 */
package com.dravilor.care.ui.browser

import com.dravilor.care.data.model.CalendarInfo
import com.dravilor.care.data.model.WeatherInfo

data class HomeUiModel(val gettingWeather: Boolean? = null, val city: String? = null,
                       val cityError: Boolean? = null, val weatherInfo: WeatherInfo? = null,
                       val weatherError: Boolean? = null, val calendarInfo: CalendarInfo? = null,
                       val calendarError: Boolean? = null)
