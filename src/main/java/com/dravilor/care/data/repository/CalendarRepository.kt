package com.dravilor.care.data.repository

import com.dravilor.care.data.datasource.CalendarDataSource
import javax.inject.Inject

/**
 * calendar
 *
 */
class CalendarRepository @Inject constructor(
    val calendarDataSource: CalendarDataSource
)
