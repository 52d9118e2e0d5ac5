package di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import analytics.AnalyticsEventStore
import app.update.UpdateNotificationManager
import com.dravilor.care.AppViewModel
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.care.utils.AdUtils
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.ThirdPartyUtils
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.downloads.DownloadManager
import com.squareup.moshi.Moshi
import json.EmptyListAdapterFactory

private val Application.careDataStore: DataStore<Preferences> by preferencesDataStore("care")

/**
 * The application-wide helpers the component provides.
 */
class AppModule {
    fun provideDataStore(application: Application): DataStore<Preferences> = application.careDataStore

    fun provideMoshi(): Moshi = Moshi.Builder().add(EmptyListAdapterFactory()).build()

    fun provideToastUtils(application: Application) = ToastUtils(application)

    fun provideAnalyticsUtils(
        moshi: Moshi,
        careRepository: CareRepository,
        analyticsEventStore: AnalyticsEventStore
    ) = AnalyticsUtils(moshi, careRepository, analyticsEventStore)

    fun provideAppViewModel(
        dataStore: DataStore<Preferences>,
        analyticsUtils: AnalyticsUtils,
        careRepository: CareRepository,
        toastUtils: ToastUtils,
        moshi: Moshi
    ) = AppViewModel(dataStore, analyticsUtils, careRepository, toastUtils, moshi)

    fun provideThirdPartyUtils(
        application: Application,
        dataStore: DataStore<Preferences>,
        appViewModel: AppViewModel
    ) = ThirdPartyUtils(application, dataStore, appViewModel)

    fun provideDownloadManager(
        application: Application,
        downloadManagerRepository: DownloadManagerRepository,
        notificationManager: UpdateNotificationManager
    ) = DownloadManager(application, downloadManagerRepository, notificationManager)

    fun provideAdUtils(
        analyticsUtils: AnalyticsUtils,
        appViewModel: AppViewModel,
        application: Application
    ) = AdUtils(analyticsUtils, appViewModel, application)
}
