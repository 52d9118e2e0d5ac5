/*
 * Exposes the SDK's public setup and loading calls as static methods on one companion object, and
 * most of them only write settings into the shared SdkAppInstance. Third-party SDKs start in two
 * steps: a public init method stores ids and flags, and an internal method later reads them and
 * does the real start. The no-argument Bytedance content, drama and novel starts all go through
 * initGromoreInternal, which starts the Pangle ad SDK with the stored Gromore values and then
 * passes control to a callback. Start state is published in LiveData fields on appViewModel: null
 * means never tried, 2 in progress, 1 success and 0 failure or missing setup. The loaders read
 * this state to return null, load at once, or suspend until a result arrives.
 */
package com.oblevel.sdk.news

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asFlow

import com.anythink.core.api.ATSDK
import com.ralnevan.insight.crashlog.debugEnabled
import com.ralnevan.insight.crashlog.logError
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.bytedance.applog.AppLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPUpdate
import com.bytedance.sdk.dp.IDPElement
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsEntryElement
import com.kwad.sdk.api.KsHotspotPage
import com.kwad.sdk.api.SdkConfig
import com.oblevel.sdk.news.data.BaiduCpuDataSource
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.gm.FenveZoOAIDProvider
import com.oblevel.sdk.news.provider.AdClickListener
import com.oblevel.sdk.news.provider.AnalyticsProvider
import com.oblevel.sdk.news.provider.ClickActionProvider
import com.oblevel.sdk.news.provider.FirstOpenTimeProvider
import com.oblevel.sdk.news.provider.LocationProvider
import com.oblevel.sdk.news.provider.OaidProvider
import com.oblevel.sdk.news.provider.WebSubNewsListener
import com.oblevel.sdk.news.ui.BaiduNovelActivity
import com.oblevel.sdk.news.ui.BaiduNovelFragment
import com.oblevel.sdk.news.ui.DramaDetailFragment
import com.oblevel.sdk.news.ui.share.ShareConfig
import com.oblevel.sdk.news.utils.AdType
import com.oblevel.sdk.news.utils.BytedanceDpUtils
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.FontSize
import com.oblevel.sdk.news.utils.FontSizeUtils
import com.oblevel.sdk.news.utils.KsUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.SdkAppViewModel
import com.oblevel.sdk.news.utils.resumeIfActive

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Keep
class OblevelNewsSdk {

    @Keep
    companion object {
        @JvmStatic
        @JvmOverloads
        fun init(
            application: Application, appId: String, apiKey: String, channel: String? = null,
            configAssetsFileName: String? = null
        ): Companion {
            // The SDK starters and loaders below read the context and view model stored here, so
            // init must run before any of them.
            SdkAppInstance.applicationContext = application.applicationContext
            SdkAppInstance.appViewModel = SdkAppViewModel(application)
            SdkAppInstance.appId = appId
            SdkAppInstance.apiKey = apiKey
            SdkAppInstance.channel = channel
            SdkAppInstance.configAssetsFileName = configAssetsFileName

            return this
        }

        @JvmStatic
        fun setShowLoadSuccessHint(show: Boolean) {
            SdkAppInstance.isShowLoadSuccessHint = show
        }

        @JvmStatic
        fun showDebugLog(showDebugLog: Boolean) {
            // Sets a top-level flag of the crash log package, not a field of SdkAppInstance.
            debugEnabled = showDebugLog
        }

        @JvmStatic
        fun setIsDebug(isDebug: Boolean) {
            SdkAppInstance.isDebug = isDebug
        }

        @JvmStatic
        fun setAnalyticsProvider(analyticsProvider: AnalyticsProvider): Companion {
            SdkAppInstance.analyticsProvider = analyticsProvider
            return this
        }

        @JvmStatic
        fun setClickActionProvider(clickActionProvider: ClickActionProvider): Companion {
            SdkAppInstance.clickActionProvider = clickActionProvider
            return this
        }

        @JvmStatic
        fun setOaidProvider(oaidProvider: OaidProvider): Companion {
            SdkAppInstance.oaidProvider = oaidProvider
            return this
        }

        @JvmStatic
        fun setLocationProvider(locationProvider: LocationProvider): Companion {
            SdkAppInstance.locationProvider = locationProvider
            return this
        }

        @JvmStatic
        fun setFirstOpenTimeProvider(firstOpenTimeProvider: FirstOpenTimeProvider): Companion {
            SdkAppInstance.firstOpenTimeProvider = firstOpenTimeProvider
            return this
        }

        @JvmStatic
        fun setShareAppId(qqAppId: String?, wxAppId: String?): Companion {
            // Replaces the whole share config on each call. buildGromoreConfig reads wxAppId from
            // it, so set it before Gromore starts if it should reach the ad config.
            SdkAppInstance.shareConfig = ShareConfig(qqAppId, wxAppId)
            return this
        }

        @JvmStatic
        fun setSohuNewDisplayTypeConfig(sohuNewDisplayTypeConfig: (() -> Map<String, List<UInt>>)): Companion {
            // The lambda is stored and not called here, so the map it returns is read only when
            // the SDK asks for it.
            SdkAppInstance.sohuNewDisplayTypeConfig = sohuNewDisplayTypeConfig
            return this
        }

        @JvmStatic
        fun setAdClickListener(adClickListener: AdClickListener) {
            SdkAppInstance.adClickListener = adClickListener
        }

        @JvmStatic
        @JvmOverloads
        fun initBaiduAdConfig(appId: String, appName: String? = null) {
            // Builds the Baidu ad config from the stored application context, so init must have
            // run first. A null appName is passed through to the builder unchanged.
            BDAdConfig.Builder().setAppName(appName).setAppsid(appId)
                .build(SdkAppInstance.applicationContext).init()
        }

        @JvmStatic
        fun initBaiduNovel(appsid: String, appName: String, subChannelId: String? = null) {
            // Only records the values. They become the default arguments of
            // initBaiduNovelInternal, which does the real attach.
            SdkAppInstance.baiduAppsid = appsid
            SdkAppInstance.baiduNovelAppName = appName
            SdkAppInstance.baiduNovelSubChannelId = subChannelId
        }

        internal fun initBaiduNovelInternal(
            application: Application, appsid: String? = SdkAppInstance.baiduAppsid,
            appName: String? = SdkAppInstance.baiduNovelAppName
        ) {
            // If initBaiduNovel was never called, both values are null and the attach is skipped
            // without any log or error.
            if (appsid != null && appName != null) {
                NovelSDKConfig.attachBaseContext(application, appsid, appName)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun initBytedanceDp(assetsFileName: String, debug: Boolean = false) {
            // The content (DP) and drama (DJX) start paths both read these two fields, so one call
            // configures both.
            SdkAppInstance.bytedanceAssetsFileName = assetsFileName
            SdkAppInstance.bytedanceDebug = debug
        }

        fun initBytedanceDpInternal() {
            logError("initBytedanceDpInternal")
            // Status 1 (started) or 2 (starting) means a start already happened or is running, so
            // repeat calls return here. A null or 0 status lets a new attempt go ahead.
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 1 ||
                SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == 2) {
                return
            }
            val assetsFileName = SdkAppInstance.bytedanceAssetsFileName
            val debug = SdkAppInstance.bytedanceDebug
            if (assetsFileName != null) {
                // Status goes to 2 before Gromore starts, so concurrent callers see the start as
                // in progress. postValue applies on the main thread later, so a read right after
                // this may still see the old value.
                SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(2)
                // The content SDK is started only after Gromore. The callback object carries the
                // asset file name and debug flag to that later step.
                initGromoreInternal(BytedanceDpInitCallback(assetsFileName, debug))
            } else {
                logError("Please call initBytedanceDp first.")
                // Status 0 leaves the guard above open, so a later call after initBytedanceDp can
                // retry.
                SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(0)
            }
        }

        internal fun initBytedanceDpInternal(assetsFileName: String, debug: Boolean) {
            val config = DPSdkConfig.Builder()
                .debug(debug)
                .fontStyle(FontSizeUtils.getBytedanceDpSdkFontStyle())
                .privacyController(DpPrivacyController())
                .build()
            // DPSdk.init must come before DPSdk.start. The start result arrives asynchronously
            // through NewsStartListener and, as the KDoc below says, reaches
            // notifyBytedanceDpResult.
            DPSdk.init(SdkAppInstance.applicationContext, assetsFileName, config)
            DPSdk.start(NewsStartListener())
        }

        /**
         * DP start result, from NewsStartListener.
         */
        fun notifyBytedanceDpResult(message: String?, isSuccess: Boolean) {
            logError("initBytedanceDp:$isSuccess,$message")
            // postValue may be called from any thread, so the coroutine on Dispatchers.Default
            // does not need the main thread. The value maps to 1 on success and 0 on failure.
            CoroutineScope(Dispatchers.Default).launch {
                SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(if (isSuccess) 1 else 0)
            }
        }

        fun initBytedanceDjxInternal() {
            logError("initBytedanceDjxInternal")
            // If the drama SDK already reports a successful start, this returns without touching
            // bytedanceDjxInitStatus, so that status can stay null or 0 even though the SDK is
            // running.
            if (DJXSdk.isStartSuccess()) {
                return
            }
            if (SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == 1 ||
                SdkAppInstance.appViewModel.bytedanceDjxInitStatus.value == 2) {
                return
            }
            val assetsFileName = SdkAppInstance.bytedanceAssetsFileName
            val debug = SdkAppInstance.bytedanceDebug
            if (assetsFileName != null) {
                SdkAppInstance.appViewModel.bytedanceDjxInitStatus.postValue(2)
                initGromoreInternal(BytedanceDjxInitCallback(assetsFileName, debug))
            } else {
                logError("Please call initBytedanceDjx first.")
                SdkAppInstance.appViewModel.bytedanceDjxInitStatus.postValue(0)
            }
        }

        /**
         * The lower-level drama start, reached once Gromore is ready. Its optional callback gets
         * the same success flag that is written to the status.
         */
        internal fun initBytedanceDjxInternal(
            assetsFileName: String, debug: Boolean,
            callback: ((Boolean) -> Unit)? = null
        ) {
            val config = DJXSdkConfig.Builder()
                .debug(debug)
                .privacyController(DjxPrivacyController())
                .build()
            AppLog.newInstance()
            logError("initBytedanceDjxInternal assetsFileName=$assetsFileName")
            DJXSdk.init(SdkAppInstance.applicationContext, assetsFileName, config)
            // The status is posted before the callback runs, both in the same coroutine. The
            // posted value itself still lands later on the main thread.
            DJXSdk.start { isSuccess, message, error ->
                logError("initBytedanceDjx:$isSuccess,$message,$error")
                CoroutineScope(Dispatchers.Default).launch {
                    SdkAppInstance.appViewModel.bytedanceDjxInitStatus.postValue(if (isSuccess) 1 else 0)
                    callback?.invoke(isSuccess)
                }
            }
        }

        /**
         * The Bytedance novel SDK runs on the Pangle ad SDK, so it is ready once Gromore has
         * started. Same status convention as bytedanceDspInitStatus; callback runs only after a
         * successful start.
         */
        fun initBytedanceNovelInternal(callback: (() -> Unit)? = null) {
            logError("initBytedanceNovelInternal")
            if (SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == 1 ||
                SdkAppInstance.appViewModel.bytedanceNovelInitStatus.value == 2) {
                return
            }
            // The status is set to 2 before Gromore is asked, which closes the guard above while
            // startup is running.
            SdkAppInstance.appViewModel.bytedanceNovelInitStatus.postValue(2)
            initGromoreInternal { isSuccess ->
                SdkAppInstance.appViewModel.bytedanceNovelInitStatus.postValue(if (isSuccess) 1 else 0)
                if (isSuccess) {
                    callback?.invoke()
                }
            }
        }

        @JvmOverloads
        fun initGromore(
            appId: String, appName: String, useTextureView: Boolean = false,
            debug: Boolean = false, callback: (Boolean) -> Unit = GromoreInitNoopCallback
        ) {
            logError("initGromore:$appId,$appName,$useTextureView,$debug")
            // The values are stored first so that later internal starts, which call
            // initGromoreInternal with no arguments, can use the same app id, name and flags.
            SdkAppInstance.gmAppId = appId
            SdkAppInstance.gmAppName = appName
            SdkAppInstance.gmUseTextureView = useTextureView
            SdkAppInstance.gmDebug = debug

            // The default callback ignores the result, so callers who need to know whether the
            // start worked must pass their own.
            initGromoreInternal(callback)
        }

        private fun initGromoreInternal(
            callback: (Boolean) -> Unit = GromoreInternalNoopCallback
        ) {
            // If the ad SDK is already running, the callback gets true at once on the caller's
            // thread and no config is rebuilt. So a second initGromore call with a different appId
            // only changes the stored fields, not the live SDK.
            if (TTAdSdk.isSdkReady()) {
                logError("initGromoreInternal isSdkReady:true")
                callback(true)
            } else {
                logError("initGromoreInternal isSdkReady:false")

                val appId = SdkAppInstance.gmAppId
                val appName = SdkAppInstance.gmAppName
                val useTextureView = SdkAppInstance.gmUseTextureView
                val debug = SdkAppInstance.gmDebug
                // Both the app id and the name must have been stored by initGromore. Otherwise the
                // callback gets false, and callers such as initBytedanceDpInternal receive false.
                if (appId != null && appName != null) {
                    TTAdSdk.init(
                        SdkAppInstance.applicationContext,
                        buildGromoreConfig(appId, appName, useTextureView, debug)
                    )
                    // The start result is passed to the callback later through
                    // GromoreInitResultCallback, not at this point.
                    TTAdSdk.start(GromoreInitResultCallback(callback))
                } else {
                    logError("Please call initGromore first.")
                    callback(false)
                }
            }
        }

        private fun buildGromoreConfig(
            appId: String, appName: String, useTextureView: Boolean = false,
            debug: Boolean = false
        ): TTAdConfig {
            val mediationConfigUserInfoForSegment = MediationConfigUserInfoForSegment()
            // gmChannel takes precedence over the init channel. With gmChannel "a" and channel "b"
            // the segment channel is "a". With only channel set, it is "b". With neither set, the
            // segment's own default stays.
            SdkAppInstance.gmChannel?.let {
                mediationConfigUserInfoForSegment.channel = it
            } ?: SdkAppInstance.channel?.let {
                mediationConfigUserInfoForSegment.channel = it
            }
            // buildMap only puts values that are not null. If only getCustomerNo returns a value,
            // customInfos holds that single entry, and if all three are null it is an empty map.
            mediationConfigUserInfoForSegment.customInfos = buildMap {
                DeviceInfoUtils.getChannelNo()?.let {
                    put("freemeChannelNo", it)
                }
                DeviceInfoUtils.getCustomerBr()?.let {
                    put("freemeCustomerBr", it)
                }
                DeviceInfoUtils.getCustomerNo()?.let {
                    put("freemeCustomerNo", it)
                }
            }
            val localExtraParams = HashMap<String, Any>()
            // fenvezo_debug_mode is put first, so it survives if loading FenveZoOAIDProvider throws.
            // The config is then built without the remaining fenvezo entries.
            try {
                localExtraParams["fenvezo_debug_mode"] = SdkAppInstance.isDebug
                localExtraParams["fenvezo_oaid_provider"] = FenveZoOAIDProvider()
                SdkAppInstance.shareConfig?.wxAppId?.let {
                    localExtraParams["fenvezo_wx_appid"] = it
                }
            } catch (e: NoClassDefFoundError) {
                logError("gromore未集成adroi adn")
            }

            // Multi-process support and mediation are always on. Only appId, appName and debug
            // vary between calls, and the segment info and local extras built above are attached
            // through the mediation config.
            return TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .supportMultiProcess(true)
                .debug(debug)
                .customController(GromoreCustomController())
                .useMediation(true)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(
                            mediationConfigUserInfoForSegment
                        )
                        .setLocalExtra(localExtraParams)
                        .build()
                ).build()
        }

        @JvmStatic
        @JvmOverloads
        fun initKs(appId: String, appName: String? = null, debug: Boolean = false) {
            SdkAppInstance.ksAppId = appId
            SdkAppInstance.ksAppName = appName
            SdkAppInstance.ksDebug = debug
        }

        fun initKsInternal() {
            if (SdkAppInstance.appViewModel.ksInitStatus.value == 1 ||
                SdkAppInstance.appViewModel.ksInitStatus.value == 2) {
                return
            }

            // Without a stored app id this returns quietly and leaves ksInitStatus unchanged, so
            // it stays null or at its last value.
            val appId = SdkAppInstance.ksAppId ?: return
            val appName = SdkAppInstance.ksAppName
            val debug = SdkAppInstance.ksDebug

            // Status 2 is posted before KsAdSDK.init runs, which keeps the guard above closed
            // while the start is running.
            SdkAppInstance.appViewModel.ksInitStatus.postValue(2)

            val builder = SdkConfig.Builder()
                .appId(appId)
                .showNotification(true)
                .debug(debug)

            // The builder's appName is set only when one was given, so a null name keeps the Kwad
            // builder's default.
            appName?.let(builder::appName)

            // KsAdSDK.init returns its result directly, so unlike the Bytedance paths the status
            // below is written in the same call, as 1 on success or 0 on failure.
            val success = KsAdSDK.init(SdkAppInstance.applicationContext, builder.build())
            // The theme is 1 for dark mode and 0 for light mode. The loaders below set it again
            // before each load, so later setDarkMode calls take effect there.
            KsAdSDK.setThemeMode(if (SdkAppInstance.isDarkMode) 1 else 0)
            logError("initKsInternal:$success")
            SdkAppInstance.appViewModel.ksInitStatus.postValue(if (success) 1 else 0)
        }

        @JvmStatic
        @JvmOverloads
        fun initTopOn(
            appId: String, appKey: String, debug: Boolean = false
        ) {
            logError("initTopOn:$appId,$appKey,$debug")
            if (debug) {
                // The integration check runs only in debug mode. Network logging follows the same
                // flag.
                ATSDK.integrationChecking(SdkAppInstance.applicationContext)
            }
            ATSDK.setNetworkLogDebug(debug)
            // TopOn is given 2 when personal ads are limited and 1 otherwise. setLimitPersonalAds
            // uses the same mapping for later changes.
            ATSDK.setPersonalizedAdStatus(
                if (SdkAppInstance.isLimitPersonalAds) 2 else 1
            )
            ATSDK.setATPrivacyConfig(TopOnPrivacyConfig())
            // Same channel precedence as buildGromoreConfig: gmChannel first, then the channel
            // from init, which may be null.
            ATSDK.setChannel(SdkAppInstance.gmChannel ?: SdkAppInstance.channel)
            val map = buildMap {
                DeviceInfoUtils.getChannelNo()?.let {
                    put("freemeChannelNo", it)
                }
                DeviceInfoUtils.getCustomerBr()?.let {
                    put("freemeCustomerBr", it)
                }
                DeviceInfoUtils.getCustomerNo()?.let {
                    put("freemeCustomerNo", it)
                }
            }
            // The privacy config, channel and custom map are all set before ATSDK.init and start,
            // so they are in place when the SDK begins.
            ATSDK.initCustomMap(map)
            ATSDK.init(SdkAppInstance.applicationContext, appId, appKey)
            ATSDK.start()
        }

        @JvmStatic
        fun setDarkMode(isDark: Boolean) {
            SdkAppInstance.isDarkMode = isDark
        }

        @JvmStatic
        fun setBlockImages(blockImages: Boolean) {
            SdkAppInstance.blockImages = blockImages
        }

        @JvmStatic
        fun setGlobalFontSize(fontSize: FontSize) {
            SdkAppInstance.globalFontSize = fontSize
        }

        @JvmStatic
        fun setNewsDetailFontSize(fontSize: FontSize) {
            SdkAppInstance.newsDetailFontSize = fontSize
        }

        @JvmStatic
        fun setAdFree(block: (() -> Boolean)) {
            // The lambda is kept and called when ads are being decided, so its answer can change
            // at runtime without calling this again.
            SdkAppInstance.isAdFree = block
        }

        @JvmStatic
        fun setPersonalRec(personalRec: Boolean) {
            // Passed straight to the DP SDK and not stored in SdkAppInstance.
            DPUpdate.setPersonalRec(personalRec)
        }

        @JvmStatic
        fun setIsReview(isReview: Boolean) {
            SdkAppInstance.isReview = isReview
        }

        @JvmStatic
        fun setProgrammaticRecommend(recommend: Boolean) {
            SdkAppInstance.isProgrammaticRecommend = recommend
        }

        @JvmStatic
        fun setLimitPersonalAds(isLimitPersonalAds: Boolean) {
            // The flag is always stored, so a later initTopOn picks it up. The live TopOn SDK is
            // updated only if AdType.TOPON is already in adTypes, so setAdTypes must come first
            // for a runtime change to apply.
            SdkAppInstance.isLimitPersonalAds = isLimitPersonalAds
            if (SdkAppInstance.adTypes.contains(AdType.TOPON)) {
                ATSDK.setPersonalizedAdStatus(
                    if (SdkAppInstance.isLimitPersonalAds) 2 else 1
                )
            }
        }

        @JvmStatic
        fun setAdTypes(adTypes: List<AdType>) {
            SdkAppInstance.adTypes = adTypes
        }

        @JvmStatic
        fun setGmChannel(gmChannel: String) {
            SdkAppInstance.gmChannel = gmChannel
        }

        @JvmStatic
        fun setBaiduNewsSort(block: () -> Boolean) {
            SdkAppInstance.baiduNewsSort = block
        }

        @JvmStatic
        fun setNewsChannelSelectTab2(block: () -> Boolean) {
            SdkAppInstance.newsChannelSelectTab2 = block
        }

        @JvmStatic
        fun setMoveBaiduSdkNovelToTail(block: () -> Boolean) {
            SdkAppInstance.moveBaiduSdkNovelToTail = block
        }

        @JvmStatic
        fun setSohuNewFirstHot(sohuNewFirstHot: () -> Boolean) {
            SdkAppInstance.sohuNewFirstHot = sohuNewFirstHot
        }

        @JvmStatic
        fun setCanWebViewDownload(canWebViewDownload: Boolean) {
            SdkAppInstance.canWebViewDownload = canWebViewDownload
        }

        @JvmStatic
        fun showDownloadConfirmDialog(showDownloadConfirmDialog: Boolean) {
            SdkAppInstance.showDownloadConfirmDialog = showDownloadConfirmDialog
        }

        @JvmStatic
        fun setWebSubNewsListener(listener: WebSubNewsListener) {
            SdkAppInstance.webSubNewsListener = listener
        }

        @JvmStatic
        fun setNewsPreloadOffset(offset: Int) {
            SdkAppInstance.newsPreloadOffset = offset
        }

        @JvmStatic
        fun setNewsAdStrategy(block: () -> Int) {
            SdkAppInstance.newsAdStrategy = block
        }

        @JvmStatic
        fun setBytedanceDpAdOffset(offset: Int) {
            SdkAppInstance.bytedanceAdOffset = offset
        }

        @JvmStatic
        @JvmOverloads
        fun updateKsRecommendation(open: Boolean = false) {
            // Stored under "ks_recommendation". apply() writes to disk asynchronously, and calling
            // this with no argument stores false.
            SdkAppInstance.sharedPreferences.edit()
                .putBoolean("ks_recommendation", open).apply()
        }

        /**
         * 获取快手信息流
         * @param posId 广告位ID
         */
        @JvmStatic
        suspend fun loadEntryElement(posId: Long): KsEntryElement? {
            // Returns null while Kwad failed (0) or is still starting (2). A null status, meaning
            // initKsInternal was never tried, does not block, so the load is still attempted
            // through KsUtils.
            if (SdkAppInstance.appViewModel.ksInitStatus.value == 0 ||
                SdkAppInstance.appViewModel.ksInitStatus.value == 2) {
                return null
            }

            KsAdSDK.setThemeMode(if (SdkAppInstance.isDarkMode) 1 else 0)
            return KsUtils.loadEntryElement(posId)
        }

        /**
         * 获取快手热点页
         * @param posId 广告位ID
         */
        @JvmStatic
        suspend fun getHotspotPage(posId: Long): KsHotspotPage? {
            // Unlike loadEntryElement this checks no start status and always sets the theme before
            // the request.
            KsAdSDK.setThemeMode(if (SdkAppInstance.isDarkMode) 1 else 0)
            return KsUtils.getHotspotPage(posId)
        }

        @JvmStatic
        fun requestSdkConfig() {
            // Fire-and-forget: the coroutine runs on the main dispatcher in a fresh scope that no
            // lifecycle cancels, and the caller gets no result.
            CoroutineScope(Dispatchers.Main).launch {
                initSdkConfig()
            }
        }

        @JvmStatic
        suspend fun initSdkConfig() {
            // Fully qualified because the Kwad SdkConfig import takes the short name in this file.
            com.oblevel.sdk.news.utils.SdkConfig.initSdkConfig()
        }

        @JvmStatic
        fun updateGetConfigStatesToProcessing() {
            com.oblevel.sdk.news.utils.SdkConfig.updateGetConfigStatesToProcessing()
        }

        @JvmStatic
        fun getBaiduNovelFragment(): Fragment {
            return BaiduNovelFragment.newInstance()
        }

        @JvmStatic
        fun getDramaDetailFragment(id: Long): DramaDetailFragment {
            return DramaDetailFragment.newInstance(id)
        }

        @JvmStatic
        fun openBaiduNovelPage() {
            val intent =
                Intent(SdkAppInstance.applicationContext, BaiduNovelActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context and not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SdkAppInstance.applicationContext.startActivity(intent)
        }

        @JvmStatic
        suspend fun getBaiduHotData(activity: Activity, pageIndex: Int, count: Int = 20)
        : Pair<List<IBasicCPUData>?, OblevelException?>? {
            // Returns a pair of either the hot list or an OblevelException, with 20 items per page
            // unless count is given.
            return BaiduCpuDataSource.getCpuHotList(activity, pageIndex, count)
        }

        @JvmStatic
        suspend fun getSohuNewsByKeyword(keyword: String, pageSize: Int = 10,
                block: (List<BaseBean>?) -> Unit) {
            // A LiveData flow does not complete by itself. This call suspends until the caller's
            // coroutine is cancelled, and each emitted config value goes to SohuNewsByKeywordCollector.
            SdkAppInstance.appViewModel.sdkConfigLiveData.asFlow()
                .collect(SohuNewsByKeywordCollector(keyword, pageSize, block))
        }

        @JvmStatic
        suspend fun loadSmallVideoCard(activity: WeakReference<FragmentActivity>,
                cardHeight: Int = 150, itemClick: (() -> Unit), hideTitle: Boolean = false,
                dislikeBlock: (String) -> Unit)
                : IDPElement? {
            // A null status means no start was ever tried, so one is started here. Because that
            // start uses postValue, the read below may still see null.
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == null) {
                initBytedanceDpInternal()
            }

            val status = SdkAppInstance.appViewModel.bytedanceDspInitStatus.value
            // Status 0 means the start failed or initBytedanceDp was never called, so no card is
            // returned.
            if (status == 0) {
                return null
            }

            // When the SDK has already started, the card loads at once. Any other status, meaning
            // 2 or a still-null value from the start above, goes to the waiting branch.
            return if (status == 1) {
                BytedanceDpUtils.loadSmallVideoCard(activity, cardHeight, hideTitle,
                    itemClick, dislikeBlock)
            } else {
                suspendCancellableCoroutine { continuation ->
                    val boundLifecycleOwner = activity.get()
                    // The activity was held weakly and is already gone, so the call resumes with
                    // null instead of waiting.
                    if (boundLifecycleOwner == null) {
                        continuation.resumeIfActive(null)
                    } else {
                        // The observer is bound to the activity's lifecycle, so LiveData removes
                        // it when the activity is destroyed. The callback receives the
                        // continuation and all card arguments, so it can finish the load once the
                        // status changes.
                        SdkAppInstance.appViewModel.bytedanceDspInitStatus.observe(
                            boundLifecycleOwner,
                            LoadSmallVideoCardCallback(continuation, activity, cardHeight,
                                hideTitle, itemClick, dislikeBlock))
                    }
                }
            }
        }

        @JvmStatic
        suspend fun loadCustomVideoCard(activity: WeakReference<FragmentActivity>,
                cardHeight: Int = 150, hideTitle: Boolean = false,
                itemClick: (() -> Unit), dislikeBlock: (String) -> Unit)
                : IDPElement? {
            // Same flow as loadSmallVideoCard, but here hideTitle comes before itemClick in the
            // parameter list, so positional callers must keep that order.
            if (SdkAppInstance.appViewModel.bytedanceDspInitStatus.value == null) {
                initBytedanceDpInternal()
            }

            val status = SdkAppInstance.appViewModel.bytedanceDspInitStatus.value
            if (status == 0) {
                return null
            }

            return if (status == 1) {
                BytedanceDpUtils.loadCustomVideoCard(activity, cardHeight, hideTitle,
                    itemClick, dislikeBlock)
            } else {
                // Waits for the start result the same way as the small-video path, with
                // LoadCustomVideoCardCallback finishing the load.
                suspendCancellableCoroutine { continuation ->
                    val boundLifecycleOwner = activity.get()
                    if (boundLifecycleOwner == null) {
                        continuation.resumeIfActive(null)
                    } else {
                        SdkAppInstance.appViewModel.bytedanceDspInitStatus.observe(
                            boundLifecycleOwner,
                            LoadCustomVideoCardCallback(continuation, activity, cardHeight,
                                hideTitle, itemClick, dislikeBlock))
                    }
                }
            }
        }
    }
}
