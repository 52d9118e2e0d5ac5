/*
 * Builds the app's object graph by hand: each binding is a Provider backed by a SwitchingProvider
 * holding a numeric id, and create() maps that id to a module or constructor call. Dependencies
 * are resolved lazily by calling get() on sibling providers, so the first request for one binding
 * can build a whole chain beneath it. Each provider caches what it creates, so every binding acts
 * as one shared object for the component's lifetime. The fields are assigned in declaration order,
 * but nothing is built until some get() runs.
 */
package com.dravilor.care

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import analytics.AnalyticsEventStore
import app.config.RepositoryModule
import app.hilt.module.ApplicationProvisionModule
import app.update.UpdateController
import app.update.UpdateNotificationManager
import components.ViewModelComponentBuilder
import javax.inject.Provider
import com.dravilor.care.data.api.CareService
import com.dravilor.care.data.database.CareDatabase
import com.dravilor.care.data.database.DownloadManagerDatabase
import com.dravilor.care.data.datasource.CalendarDataSource
import com.dravilor.care.data.datasource.CareDataSource
import com.dravilor.care.data.datasource.WeatherDataSource
import com.dravilor.care.data.repository.CalendarRepository
import com.dravilor.care.data.repository.CareRepository
import com.dravilor.care.data.repository.DownloadManagerRepository
import com.dravilor.care.data.repository.WeatherRepository
import com.dravilor.care.utils.AdUtils
import com.dravilor.care.utils.AnalyticsUtils
import com.dravilor.care.utils.ThirdPartyUtils
import com.dravilor.care.utils.ToastUtils
import com.dravilor.care.utils.downloads.DownloadManager
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.modules.ApplicationContextModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import di.AppModule
import di.DatabaseModule
import di.NetworkModule

class ApplicationComponent(
    val contextModule: ApplicationContextModule,
    val appModule: AppModule,
    val networkModule: NetworkModule,
    val databaseModule: DatabaseModule,
    val repositoryModule: RepositoryModule
) : ApplicationComponentBase() {

    /**
     * Passed to every SwitchingProvider; during construction the providers only store this
     * reference and read the other fields later, when get() runs.
     */
    val self = this

    /**
     * Ids are just keys into create() and do not follow field order (this field is id 1, the one
     * above none), so match a field to its case by id, not position.
     */
    val dataStore: Provider<DataStore<Preferences>> =
        SwitchingProvider(self, 1)

    /**
     * One Moshi instance is shared by appViewModel, analyticsUtils, the Retrofit converter factory
     * and the weather and calendar data sources.
     */
    val moshi: Provider<Moshi> = SwitchingProvider(self, 4)

    val loggingInterceptor: Provider<HttpLoggingInterceptor> =
        SwitchingProvider(self, 9)

    /**
     * The same client serves Retrofit (7) and the weather and calendar data sources (20, 21), so
     * its interceptor applies to all of them.
     */
    val okHttpClient: Provider<OkHttpClient> = SwitchingProvider(self, 8)

    val moshiConverterFactory: Provider<MoshiConverterFactory> =
        SwitchingProvider(self, 10)

    /**
     * Built from okHttpClient (8) and moshiConverterFactory (10); careService (6) is created from
     * it.
     */
    val retrofit: Provider<Retrofit> = SwitchingProvider(self, 7)

    val careService: Provider<CareService> = SwitchingProvider(self, 6)

    val careDatabase: Provider<CareDatabase> = SwitchingProvider(self, 11)

    /**
     * Joins a remote CareDataSource over careService with the local careDatabase.
     */
    val careRepository: Provider<CareRepository> = SwitchingProvider(self, 5)

    val analyticsEventStore: Provider<AnalyticsEventStore> =
        SwitchingProvider(self, 12)

    val analyticsUtils: Provider<AnalyticsUtils> = SwitchingProvider(self, 3)

    val toastUtils: Provider<ToastUtils> = SwitchingProvider(self, 13)

    /**
     * Cached at this component's level, so thirdPartyUtils and adUtils receive the same
     * AppViewModel instance.
     */
    val appViewModel: Provider<AppViewModel> = SwitchingProvider(self, 2)

    /**
     * The binding injectApplication reads; its first get() also builds dataStore, appViewModel and
     * everything appViewModel depends on.
     */
    val thirdPartyUtils: Provider<ThirdPartyUtils> = SwitchingProvider(self, 0)

    val downloadManagerDatabase: Provider<DownloadManagerDatabase> =
        SwitchingProvider(self, 17)

    val downloadManagerRepository: Provider<DownloadManagerRepository> =
        SwitchingProvider(self, 16)

    val updateNotificationManager: Provider<UpdateNotificationManager> =
        SwitchingProvider(self, 18)

    /**
     * Shares updateNotificationManager (18) with updateController, so both work through one
     * notification manager instance.
     */
    val downloadManager: Provider<DownloadManager> =
        SwitchingProvider(self, 15)

    /**
     * Holds the UpdateController (id 14), which in turn resolves toastUtils (13), downloadManager
     * (15) and updateNotificationManager (18).
     */
    val updateController: Provider<UpdateController> =
        SwitchingProvider(self, 14)

    val adUtils: Provider<AdUtils> = SwitchingProvider(self, 19)

    val weatherRepository: Provider<WeatherRepository> =
        SwitchingProvider(self, 20)

    val calendarRepository: Provider<CalendarRepository> =
        SwitchingProvider(self, 21)

    /**
     * Each call returns a new builder that holds this component.
     */
    override fun buildViewModelComponent(): ViewModelComponentBuilder =
        ViewModelComponentBuilder(self)


    /**
     * Only thirdPartyUtils is set on the application; the first call here creates that binding and
     * its whole dependency chain.
     */
    override fun injectApplication(application: CareApplication) {
        application.thirdPartyUtils = thirdPartyUtils.get()
    }

    /**
     * Returns an empty read-only set.
     */
    override fun getEmptyBooleanSet(): Set<Boolean> = emptySet()


    // Creates the binding selected by id, resolving its dependencies through the component.
    class SwitchingProvider<T>(
        val component: ApplicationComponent,
        val id: Int
    ) : Provider<T> {

        // Every binding is a singleton: the first get() creates it and later calls return it.
        @Volatile
        private var instance: Any? = null

        // Double-checked locking: the volatile read skips the lock once an instance exists, and
        // the repeated check inside the lock keeps two threads racing on the first call from
        // creating two instances. A null result is not stored, so create() would run again on the
        // next get().
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
            (instance ?: synchronized(this) { instance ?: create().also { instance = it } }) as T

        // Runs from get() while this provider's lock is held; each case calls get() on what it
        // needs first, so for id 7 okHttpClient (8) builds loggingInterceptor (9), then
        // moshiConverterFactory (10) builds moshi (4), and only then is Retrofit made.
        @Suppress("UNCHECKED_CAST")
        fun create(): T =
            when (id) {

                // with(component) lets this case read contextModule, dataStore and appViewModel
                // directly; the Application itself comes from ApplicationProvisionModule via the
                // context module.
                0 -> with(component) {
                    appModule.provideThirdPartyUtils(
                        ApplicationProvisionModule.provideApplication(contextModule),
                        dataStore.get(),
                        appViewModel.get()
                    )
                } as T

                1 -> component.appModule.provideDataStore(
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                2 -> component.appModule.provideAppViewModel(
                    component.dataStore.get(),
                    component.analyticsUtils.get(),
                    component.careRepository.get(),
                    component.toastUtils.get(),
                    component.moshi.get()
                ) as T

                3 -> component.appModule.provideAnalyticsUtils(
                    component.moshi.get(),
                    component.careRepository.get(),
                    component.analyticsEventStore.get()
                ) as T

                4 -> component.appModule.provideMoshi() as T

                // The CareDataSource is built inline and has no provider of its own; it is created
                // once, together with the repository.
                5 -> component.repositoryModule.provideCareRepository(
                    CareDataSource(component.careService.get()),
                    component.careDatabase.get()
                ) as T

                6 -> component.networkModule.provideCareService(component.retrofit.get()) as T

                7 -> component.networkModule.provideRetrofit(
                    component.okHttpClient.get(),
                    component.moshiConverterFactory.get()
                ) as T

                8 -> component.networkModule.provideOkHttpClient(
                    component.loggingInterceptor.get()
                ) as T

                9 -> component.networkModule.provideHttpLoggingInterceptor() as T

                10 -> component.networkModule.provideMoshiConverter(
                    component.moshi.get()
                ) as T

                11 -> component.databaseModule.provideCareDatabase(
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                12 -> component.databaseModule.provideAnalyticsEventStore(
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                13 -> component.appModule.provideToastUtils(
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                // Constructed directly rather than through a module; toastUtils, downloadManager
                // and updateNotificationManager are resolved before the constructor runs.
                14 -> UpdateController(
                    ApplicationProvisionModule.provideApplication(component.contextModule),
                    component.toastUtils.get(),
                    component.downloadManager.get(),
                    component.updateNotificationManager.get()
                ) as T

                15 -> component.appModule.provideDownloadManager(
                    ApplicationProvisionModule.provideApplication(component.contextModule),
                    component.downloadManagerRepository.get(),
                    component.updateNotificationManager.get()
                ) as T

                16 -> component.repositoryModule.provideDownloadManagerRepository(
                    component.downloadManagerDatabase.get()
                ) as T

                17 -> component.databaseModule.provideDownloadManagerDatabase(
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                // Also constructed directly; it needs only the Application, so it is created the
                // first time downloadManager or updateController is built.
                18 -> UpdateNotificationManager(
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                19 -> component.appModule.provideAdUtils(
                    component.analyticsUtils.get(),
                    component.appViewModel.get(),
                    ApplicationProvisionModule.provideApplication(component.contextModule)
                ) as T

                // The weather and calendar data sources share the component's okHttpClient and moshi.
                20 -> component.repositoryModule.provideWeatherRepository(
                    WeatherDataSource(
                        component.okHttpClient.get(),
                        component.moshi.get()
                    )
                ) as T

                // As with id 20, the data source is created inline over the shared client and
                // Moshi, and exists only through this repository's provider.
                21 -> component.repositoryModule.provideCalendarRepository(
                    CalendarDataSource(
                        component.okHttpClient.get(),
                        component.moshi.get()
                    )
                ) as T


                else -> throw AssertionError(id)
            }

    }
}
