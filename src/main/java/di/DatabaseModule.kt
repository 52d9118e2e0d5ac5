package di

import android.app.Application
import analytics.AnalyticsEventStore
import androidx.room.Room
import com.dravilor.care.data.database.CareDatabase
import com.dravilor.care.data.database.DownloadManagerDatabase

/**
 * The app's Room databases. Room.databaseBuilder finds each database's hand-written _Impl class
 * by name.
 */
class DatabaseModule {

    fun provideCareDatabase(application: Application): CareDatabase =
        Room.databaseBuilder(application, CareDatabase::class.java, "care.db").build()

    fun provideDownloadManagerDatabase(application: Application): DownloadManagerDatabase =
        Room.databaseBuilder(application, DownloadManagerDatabase::class.java, "download_manager.db")
            .addMigrations(DownloadManagerDatabase.migration_1_2)
            .build()

    fun provideAnalyticsEventStore(application: Application) = AnalyticsEventStore(application)
}
