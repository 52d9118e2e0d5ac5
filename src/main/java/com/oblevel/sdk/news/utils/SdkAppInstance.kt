/*
 * Holds process-wide SDK settings in one mutable singleton, along with lazily built shared
 * services for storage, JSON and HTTP. The host assigns the plain fields and nullable callbacks
 * before SDK code reads them. The lazy members are created on first access and then reused. The
 * three HTTP clients chain from one base client, so their interceptors and converter all come from
 * here.
 */
package com.oblevel.sdk.news.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralnevan.insight.crashlog.debugEnabled
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.oblevel.sdk.news.data.bean.NewsResultBean
import com.oblevel.sdk.news.provider.AdClickListener
import com.oblevel.sdk.news.provider.AnalyticsProvider
import com.oblevel.sdk.news.provider.ClickActionProvider
import com.oblevel.sdk.news.provider.FirstOpenTimeProvider
import com.oblevel.sdk.news.provider.LocationProvider
import com.oblevel.sdk.news.provider.OaidProvider
import com.oblevel.sdk.news.provider.WebSubNewsListener
import com.oblevel.sdk.news.ui.share.ShareConfig
import com.oblevel.sdk.news.utils.moshi.DateFormatAdapter
import com.oblevel.sdk.news.utils.moshi.EmptyObjectAsNullTypeAdapterFactory
import com.oblevel.sdk.news.utils.moshi.EnumIntTypeAdapterFactory
import com.oblevel.sdk.news.utils.moshi.EnumStringTypeAdapterFactory
import com.oblevel.sdk.news.utils.moshi.SourceTypeAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

@Suppress("MemberVisibilityCanBePrivate")
object SdkAppInstance {
    /**
     * These are lateinit, so reading any of these four before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    lateinit var appId: String
    lateinit var apiKey: String
    lateinit var appViewModel: SdkAppViewModel

    var adTypes: List<AdType> = emptyList()

    var channel: String? = null

    var isShowLoadSuccessHint: Boolean = false

    var newsPreloadOffset: Int = 0

    var blockImages: Boolean = false

    var canWebViewDownload: Boolean = false

    var gmAppId: String? = null
    var gmAppName: String? = null
    var gmChannel: String? = null
    var gmDebug = false
    var gmUseTextureView = false
    var ksAppId: String? = null
    var ksAppName: String? = null
    var ksDebug = false

    var bytedanceAssetsFileName: String? = null
    var bytedanceDebug = false
    var bytedanceAdOffset: Int = 0

    var oaid: String? = null
    var oaidMd5: String? = null

    var ip: String? = null

    var sdkConfig: SdkConfig? = null
    /**
     * Function-typed settings like this one are invoked on each read, so the host can return a
     * value that changes at runtime. Null means the host supplied none.
     */
    var newsAdStrategy: (() -> Int)? = null

    var baiduAppsid: String? = null
    var baiduNewsAppsId: String? = null
    var baiduNewsSort: (() -> Boolean)? = null

    var baiduNovelAppName: String? = null

    var sohuNewFirstHot: (() -> Boolean)? = null

    var sohuNewDisplayTypeConfig: (() -> Map<String, List<UInt>>)? = null

    var shareConfig: ShareConfig? = null

    var newsChannelSelectTab2: (() -> Boolean)? = null

    var moveBaiduSdkNovelToTail: (() -> Boolean)? = null

    var showDownloadConfirmDialog: Boolean = true

    var isProgrammaticRecommend: Boolean = true

    var newsDetailFontSize: FontSize = FontSize.REGULAR
    var globalFontSize: FontSize = FontSize.REGULAR

    var isAdFree: (() -> Boolean)? = null

    var isDarkMode: Boolean = false

    var clickActionProvider: ClickActionProvider? = null

    var configAssetsFileName: String? = null

    var isDebug: Boolean = false

    var isReview: Boolean = false

    var oaidProvider: OaidProvider? = null

    var adClickListener: AdClickListener? = null

    var isLimitPersonalAds: Boolean = false

    var firstOpenTimeProvider: FirstOpenTimeProvider? = null

    var firstNewsList: NewsResultBean? = null

    var firstNewsListDeferred: Deferred<NewsResultBean>? = null

    var baiduNovelSubChannelId: String? = null

    var webSubNewsListener: WebSubNewsListener? = null

    var analyticsProvider: AnalyticsProvider? = null

    var locationProvider: LocationProvider? = null
    /**
     * Created on first access from applicationContext, which must already be assigned by then.
     * MODE_PRIVATE keeps the file private to the app.
     */
    val sharedPreferences by lazy {
        applicationContext.getSharedPreferences("oblevel_sdk", Context.MODE_PRIVATE)
    }
    /**
     * Read once and cached, so later writes to the same key are not seen here for the life of the
     * process.
     */
    val lastBaiduNewsAppsId: String? by lazy {
        sharedPreferences.getString(
            "baidu_news_apps_id",
            null
        )
    }

    /**
     * Moshi consults factories in the order they are added, so the custom adapters take
     * precedence. The reflective KotlinJsonAdapterFactory comes last as the fallback for any
     * remaining Kotlin classes. SYNCHRONIZED makes concurrent first accesses build a single
     * instance.
     */
    val moshi: Moshi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Moshi.Builder()
            .add(EnumIntTypeAdapterFactory())
            .add(EnumStringTypeAdapterFactory())
            .add(DateFormatAdapter())
            .add(EmptyObjectAsNullTypeAdapterFactory())
            .add(SourceTypeAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Wraps the shared moshi instance so Retrofit uses the same adapters. Creating this also
     * forces moshi to be built.
     */
    val moshiConverterFactory: MoshiConverterFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MoshiConverterFactory.create(moshi)
    }

    private val httpLoggingInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpLoggingInterceptor().apply {
            // The level is fixed when the interceptor is first built. Changing debugEnabled afterwards
            // has no effect. BODY logs full request and response bodies.
            level =
                if (debugEnabled) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
        }
    }

    /**
     * Application interceptors run in the order they are added. The logger therefore sees each
     * request before OblevelIpInterceptor runs, and sees the response after it returns. Only the
     * connect timeout is set, so read and write keep OkHttp's 10-second defaults.
     */
    val okHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(OblevelIpInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The same client with short timeouts, for the content calls that must not hold up the feed.
     */
    val oneSecondOkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        okHttpClient.newBuilder().connectTimeout(1, TimeUnit.SECONDS).readTimeout(1, TimeUnit.SECONDS).build()
    }

    /**
     * As with the one-second client, newBuilder copies both interceptors and shares the base
     * client's connection pool and dispatcher. Accessing this client therefore builds okHttpClient
     * first.
     */
    val threeSecondOkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        okHttpClient.newBuilder().connectTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS).build()
    }
}
