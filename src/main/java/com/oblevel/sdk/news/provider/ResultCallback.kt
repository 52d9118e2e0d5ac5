package com.oblevel.sdk.news.provider

/**
 * Answer of a LocationProvider lookup: the city name, or null when it failed.
 */
interface ResultCallback {
    fun onResult(city: String?)
}
