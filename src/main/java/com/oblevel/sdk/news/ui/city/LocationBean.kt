package com.oblevel.sdk.news.ui.city

import com.oblevel.sdk.news.provider.LocationStatus

/**
 * The city published on SdkAppViewModel.locationInfo, with how far the lookup got.
 */
data class LocationBean(val city: String?, val locationStatus: LocationStatus)
