package app.config

import com.dravilor.care.data.database.CareDatabase
import com.dravilor.care.data.database.DownloadManagerDatabase
import com.dravilor.care.data.datasource.CalendarDataSource
import com.dravilor.care.data.datasource.CareDataSource
import com.dravilor.care.data.datasource.WeatherDataSource
import com.dravilor.care.data.repository.CalendarRepository
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.care.data.repository.WeatherRepository

/**
 * The repositories the component provides, each over its data source or database.
 */
class RepositoryModule {
    fun provideCareRepository(careDataSource: CareDataSource, careDatabase: CareDatabase) =
        CareRepository(careDataSource, careDatabase)

    fun provideDownloadManagerRepository(database: DownloadManagerDatabase) =
        DownloadManagerRepository(database)

    fun provideWeatherRepository(weatherDataSource: WeatherDataSource) =
        WeatherRepository(weatherDataSource)

    fun provideCalendarRepository(calendarDataSource: CalendarDataSource) =
        CalendarRepository(calendarDataSource)
}
