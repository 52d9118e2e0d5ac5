package com.oblevel.sdk.news.ui.city

/**
 * One row of the city list: the name shown and the section (the letter of its group in
 * oblevel_city.xml). Row 0's text is rewritten with the location status.
 */
class CityBean(var text: String, val code: String)
