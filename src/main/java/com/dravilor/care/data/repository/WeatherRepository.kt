package com.dravilor.care.data.repository

import com.dravilor.care.data.datasource.WeatherDataSource
import javax.inject.Inject

/**
 * weather
 *
 */
class WeatherRepository @Inject constructor(
    val weatherDataSource: WeatherDataSource,
)
