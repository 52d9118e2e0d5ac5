package com.oblevel.sdk.news.provider

/**
 * Progress of a city lookup. ACTIVITY_SUCCESS is a result asked for by the city picker, which does
 * not replace the user's chosen city.
 */
enum class LocationStatus {
    INIT, POSITIONING, SUCCESS, ACTIVITY_SUCCESS, FAILED
}
