package di

import com.dravilor.care.data.api.CareService
import com.oblevel.sdk.news.utils.ServerSetting
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's HTTP stack: one OkHttpClient (shared with the weather and calendar data sources) and
 * the Retrofit instance for the app's backend, whose base URL follows the server setting.
 */
class NetworkModule {

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

    fun provideMoshiConverter(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    fun provideRetrofit(okHttpClient: OkHttpClient, moshiConverterFactory: MoshiConverterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(ServerSetting.url(BASE_URL))
            .client(okHttpClient)
            .addConverterFactory(moshiConverterFactory)
            .build()

    fun provideCareService(retrofit: Retrofit): CareService = retrofit.create(CareService::class.java)

    companion object {
        const val BASE_URL = "https://care-api.example/v1/care/"
    }
}
