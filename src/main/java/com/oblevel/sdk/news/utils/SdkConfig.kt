/*
 * Holds the SDK's news configuration and builds it from the server. initSdkConfig fetches the
 * remote config on the IO dispatcher and merges each tab's channel list with a copy cached in a
 * local file. It also collects the credentials for each news provider, stores the result in
 * SdkAppInstance.sdkConfig and publishes it to the view model on the main dispatcher. After that
 * it writes the channel map back to the cache file. The tab and ad lookups read whatever SdkConfig
 * is stored at the time, so they return null until a successful load has set channelConfigMap. A
 * status change replaces the stored config with one that carries only the status.
 */
package com.oblevel.sdk.news.utils

import androidx.annotation.Keep
import com.ralnevan.insight.crashlog.logDebug
import com.squareup.moshi.JsonClass
import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Immutable snapshot of the loaded configuration. A provider field stays null when the server sent
 * no usable key for that provider, and every field but the status is null after a status-only
 * update.
 */
data class SdkConfig(
    val getConfigStatus: GetConfigStatus = GetConfigStatus.INIT,
    val bytedanceNewsConfig: BytedanceNewsConfig? = null,
    val baiduNewsConfig: BaiduNewsConfig? = null,
    val baiduNewsSdkConfig: BaiduNewsSdkConfig? = null,
    val sohuNewsConfig: SohuNewsConfig? = null,
    val sohuNewNewsConfig: SohuNewNewsConfig? = null,
    val channelConfigMap: Map<String, ChannelConfig>? = null,
) {

    /**
     * INIT is the default. PROCESSING and FAILED are set through updateGetConfigStatus. SUCCESS is
     * set only when initSdkConfig finishes building a full config.
     */
    enum class GetConfigStatus {
        INIT, SUCCESS, PROCESSING, FAILED
    }

    /**
     * Built from a "toutiao" source key. accessToken is the only mutable field; initSdkConfig
     * seeds it from the "bytedance_access_token" shared preference, and it may be null.
     */
    data class BytedanceNewsConfig(
        val partner: String,
        val securityKey: String,
        var accessToken: String? = null,
    )

    data class BaiduNewsConfig(
        val appSid: String,
        val token: String? = null,
        val redirect: Boolean? = false,
    )

    /**
     * Built from a "baidusdk" source key. appSid takes the key's appid, subChannel takes its
     * secret, and clickType takes the extend clickType, or 0 when that is missing.
     */
    data class BaiduNewsSdkConfig(
        val appSid: String,
        val subChannel: String,
        val clickType: Int
    )

    data class SohuNewsConfig(
        val accessSource: String,
        val productId: String,
    )

    data class SohuNewNewsConfig(
        val apiKey: String,
        val secret: String,
    )

    /**
     * Result of the ad lookup for one tab. positionList has perCount + 1 slots, holding 0 for no
     * ad, 1 for a self ad and 2 for a native ad. The page bounds are null for the main config and
     * set only for extra configs.
     */
    data class TabChannelConfig(
        val perCount: Int,
        val nativeAdConfig: OblevelNewsConfigResponse.AdConfig?,
        val selfAdConfig: OblevelNewsConfigResponse.AdConfig?,
        val positionList: List<Int> = emptyList(),
        val startPage: Int? = 0,
        val endPage: Int? = 0,
    )

    /**
     * Per-tab channel data, serialized to and from the local cache through the generated Moshi
     * adapter. version is compared with the server's tab version, and manual decides whether the
     * cached list is merged into the new one.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ChannelConfig(
        val manual: Boolean = false,
        val list: List<TabBean>,
        val adConfigList: List<OblevelNewsConfigResponse.AdverConfig>,
        val extAdConfigList: List<OblevelNewsConfigResponse.ExtAdverConfig>,
        val showStyle: String?,
        val version: Int,
    )

    /**
     * Wrapper type that forms the cache file's JSON root.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class AppChannelConfig(
        val channelConfigMap: Map<String, ChannelConfig>?,
    )

    companion object {

        /**
         * Returns [native, self] for the first entry that matches the tab, where either element
         * may be null. It returns null when no entry matches or when the matching entry's list is
         * empty. Later entries are never consulted once one has matched.
         */
        private fun getAdConfig(
            adConfigList: List<OblevelNewsConfigResponse.AdverConfig>, tabBean: TabBean
        ): List<OblevelNewsConfigResponse.AdConfig?>? {
            for (action in adConfigList) {
                // The ad entry's source must equal the tab's source value, and the tab's channel
                // type must contain the entry's newsType, which defaults to "news" when null.
                if (action.source == tabBean.newsSource.value && tabBean.channelType.value.contains(
                        action.newsType ?: "news"
                    )
                ) {
                    if (action.list.isEmpty()) return null
                    var nativeAdConfig: OblevelNewsConfigResponse.AdConfig? = null
                    var selfAdConfig: OblevelNewsConfigResponse.AdConfig? = null
                    for (config in action.list) {
                        // GROMORE and TOPON both fill the native slot, and only when that ad type
                        // is enabled, so the last qualifying config in the list wins. For example,
                        // [GROMORE, TOPON] with both enabled yields TOPON.
                        if (config.source == AdBean.AdSource.GROMORE.value && SdkAppInstance.adTypes.contains(
                                AdType.GROMORE
                            )
                        ) {
                            nativeAdConfig = config
                            continue
                        }
                        if (config.source == AdBean.AdSource.TOPON.value && SdkAppInstance.adTypes.contains(
                                AdType.TOPON
                            )
                        ) {
                            nativeAdConfig = config
                            continue
                        }
                        // The self slot likewise keeps the last SELF config in the list.
                        if (config.source == AdBean.AdSource.SELF.value) {
                            selfAdConfig = config
                        }
                    }
                    return listOf(nativeAdConfig, selfAdConfig)
                }
            }
            return null
        }

        private fun getChannelConfig(type: String): ChannelConfig? {
            return SdkAppInstance.sdkConfig?.channelConfigMap?.get(type)
        }

        internal fun updateGetConfigStatus(status: GetConfigStatus) {
            // Replaces the whole config, so credentials and channels from an earlier load are
            // dropped. initSdkConfig switches to Dispatchers.Main before calling this.
            SdkAppInstance.sdkConfig = SdkConfig(status)
            SdkAppInstance.appViewModel.sdkConfigLiveData.value = SdkAppInstance.sdkConfig
        }

        fun getTabChannelConfig(
            type: String,
            tabBean: TabBean,
        ): Pair<TabChannelConfig, List<TabChannelConfig>>? {
            // Any exception thrown while building the configs becomes a null result, the same as a
            // missing channel type.
            return try {
                val channelConfig = getChannelConfig(type) ?: return null
                val tabChannelConfig =
                    getTabChannelConfig(channelConfig.adConfigList, tabBean)
                // Produces one config for each extra ad entry, carrying that entry's start and end
                // pages.
                val extTabChannelConfigList =
                    channelConfig.extAdConfigList.mapNotNull { extConfig ->
                        getTabChannelConfig(
                            extConfig.adver,
                            tabBean,
                            extConfig.startPage,
                            extConfig.endPage
                        )
                    }
                Pair(tabChannelConfig, extTabChannelConfigList)
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * Returns the tab list and show style for the given type, or null when the config, the map
         * or the type is absent.
         */
        fun getTabConfig(type: String): Pair<List<TabBean>?, String?>? {
            try {
                val channelConfig = SdkAppInstance.sdkConfig?.channelConfigMap?.get(type)
                channelConfig?.let {
                    return Pair(it.list, it.showStyle)
                }
            } catch (e: Throwable) {
                return null
            }
            return null
        }

        /**
         * Network and file work run on IO, while every publish to the view model switches to Main.
         * The cache file is written only after a successful build.
         */
        suspend fun initSdkConfig() {
            withContext(Dispatchers.IO) {
                val response = OblevelDataSource.getConfig()
                var localAppChannelConfig: AppChannelConfig? = null
                // Any failure while reading or parsing the cache leaves localAppChannelConfig
                // null, so each tab then falls back to the server list alone.
                try {
                    val localAppChannelConfigJsonStr = ChannelConfigUtils.readConfigFromFile(
                        SdkAppInstance.applicationContext
                    )
                    localAppChannelConfig = SdkAppInstance.moshi.adapter(
                        AppChannelConfig::class.java
                    ).fromJson(
                        localAppChannelConfigJsonStr
                    )
                } catch (e: Throwable) {
                    // a missing or unreadable local config is ignored
                }
                logDebug("response:$response")
                logDebug("localAppChannelConfig:$localAppChannelConfig")
                val channelConfigMap: MutableMap<String, ChannelConfig> = mutableMapOf()
                try {
                    // A missing response or a nonzero code publishes FAILED and returns before the
                    // cache is touched.
                    if (response == null || response.code != 0) {
                        withContext(Dispatchers.Main) {
                            updateGetConfigStatus(GetConfigStatus.FAILED)
                        }
                        return@withContext
                    }
                    response.tabList.forEach { respTabConfig ->
                        val list = OblevelNewsConfigResponse.toTabBeanList(respTabConfig.list)
                        var localConfig: ChannelConfig? = null
                        if (localAppChannelConfig?.channelConfigMap != null) {
                            localConfig =
                                localAppChannelConfig.channelConfigMap[respTabConfig.tabType]
                        }
                        // The cached list is merged only when it is marked manual and the server's
                        // version is at least the cached one. For example, server 3 with cached 2
                        // merges, while server 3 with cached 4 takes the server list as is. A null
                        // server list becomes empty.
                        val resolvedList = if (localConfig != null
                            && respTabConfig.version >= localConfig.version && localConfig.manual
                        ) {
                            ChannelConfigUtils.getResolvedChannelConfig(localConfig.list, list)
                        } else {
                            list ?: listOf()
                        }
                        // The manual flag carries over from the cache even when the version check
                        // chose the server list.
                        channelConfigMap[respTabConfig.tabType] = ChannelConfig(
                            manual = localConfig != null && localConfig.manual,
                            list = resolvedList,
                            adConfigList = respTabConfig.adver ?: listOf(),
                            extAdConfigList = respTabConfig.extAdver ?: listOf(),
                            showStyle = respTabConfig.showStyle,
                            version = respTabConfig.version
                        )
                    }

                    var bytedanceNewsConfig: BytedanceNewsConfig? = null
                    var baiduNewsConfig: BaiduNewsConfig? = null
                    var baiduNewsSdkConfig: BaiduNewsSdkConfig? = null
                    var sohuNewsConfig: SohuNewsConfig? = null
                    var sohuNewNewsConfig: SohuNewNewsConfig? = null
                    val accessToken = SdkAppInstance.sharedPreferences.getString(
                        "bytedance_access_token", null
                    )
                    // Only keys of type "news" are read, and a key is used only when both appid
                    // and secret are present. A duplicate source overwrites the earlier one, and
                    // unknown sources are ignored.
                    response.sourceKey.forEach {
                        if (it.type == "news") {
                            when (it.source) {
                                "baidusdk" -> {
                                    if (it.config.appid != null && it.config.secret != null) {
                                        baiduNewsSdkConfig = BaiduNewsSdkConfig(
                                            it.config.appid, it.config.secret, it.extend?.clickType ?: 0
                                        )
                                    }
                                }
                                "toutiao" -> {
                                    if (it.config.appid != null && it.config.secret != null) {
                                        bytedanceNewsConfig = BytedanceNewsConfig(
                                            partner = it.config.appid,
                                            securityKey = it.config.secret,
                                            accessToken = accessToken
                                        )
                                    }
                                }
                                "baidu" -> {
                                    if (it.config.appid != null && it.config.secret != null) {
                                        // For "baidu", the secret is stored as the token, and
                                        // redirect comes from the key itself rather than from its
                                        // config.
                                        baiduNewsConfig = BaiduNewsConfig(
                                            appSid = it.config.appid,
                                            token = it.config.secret,
                                            redirect = it.redirect
                                        )
                                    }
                                }
                                "sohu" -> {
                                    if (it.config.appid != null && it.config.secret != null) {
                                        sohuNewsConfig = SohuNewsConfig(
                                            accessSource = it.config.appid,
                                            productId = it.config.secret
                                        )
                                    }
                                }
                                "sohu_new" -> {
                                    if (it.config.appid != null && it.config.secret != null) {
                                        sohuNewNewsConfig = SohuNewNewsConfig(
                                            apiKey = it.config.appid, secret = it.config.secret
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The stored config is assigned on the IO dispatcher, and only the view model
                    // publish switches to Main.
                    SdkAppInstance.sdkConfig = SdkConfig(
                        getConfigStatus = GetConfigStatus.SUCCESS,
                        bytedanceNewsConfig = bytedanceNewsConfig,
                        baiduNewsConfig = baiduNewsConfig,
                        baiduNewsSdkConfig = baiduNewsSdkConfig,
                        sohuNewsConfig = sohuNewsConfig,
                        sohuNewNewsConfig = sohuNewNewsConfig,
                        channelConfigMap = channelConfigMap
                    )
                    withContext(Dispatchers.Main) {
                        SdkAppInstance.appViewModel.sdkConfigLiveData.value =
                            SdkAppInstance.sdkConfig
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // An IndexOutOfBoundsException also deletes the cache file, so the next load
                    // starts without the cached lists.
                    ChannelConfigUtils.deleteConfigFile(SdkAppInstance.applicationContext)
                    withContext(Dispatchers.Main) {
                        updateGetConfigStatus(GetConfigStatus.FAILED)
                    }
                    return@withContext
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        updateGetConfigStatus(GetConfigStatus.FAILED)
                    }
                    return@withContext
                }
                // Saving runs only after SUCCESS has been published. If the save fails, the loaded
                // config stays in place.
                try {
                    // The saved map is the one just built, so the merged lists and manual flags
                    // become the cache for the next comparison.
                    ChannelConfigUtils.saveConfigToFile(
                        SdkAppInstance.applicationContext,
                        SdkAppInstance.moshi.adapter(AppChannelConfig::class.java).toJson(
                            AppChannelConfig(channelConfigMap)
                        )
                    )
                } catch (e: IndexOutOfBoundsException) {
                    ChannelConfigUtils.deleteConfigFile(SdkAppInstance.applicationContext)
                } catch (e: Throwable) {
                    logDebug("saveConfigToFile failed:$e")
                }
            }
        }

        /**
         * A tab counts as small video only when its source value is "kuaishou" or "ttvideo".
         * Within that, a BYTEDANCE_DSP source also needs its channel type in the list, and
         * KUAISHOU always qualifies; every other case returns false.
         */
        fun isSmallVideoTab(bean: TabBean): Boolean {
            val smallVideoChannelType = listOf("drama","video-little-vertical","video-little-gongge","video-little-immerse","video-little-feed")
            if (listOf(
                    "kuaishou", "ttvideo"
                ).contains(bean.newsSource.value)
            ) {
                when (bean.newsSource) {
                    NewsBean.NewsSource.BYTEDANCE_DSP -> {
                        return smallVideoChannelType.contains(bean.channelType.value)
                    }
                    NewsBean.NewsSource.KUAISHOU -> {
                        return true
                    }
                    else -> {}
                }
            }
            return false
        }

        /**
         * Like any status update, this clears the stored config, so lookups return null until the
         * next successful load.
         */
        fun updateGetConfigStatesToProcessing() {
            updateGetConfigStatus(GetConfigStatus.PROCESSING)
        }


        /**
         * Builds the ad layout for one tab. When no ad config matches, both configs are null and
         * every slot stays 0.
         */
        fun getTabChannelConfig(
            adConfigList: List<OblevelNewsConfigResponse.AdverConfig>,
            tabBean: TabBean,
            startPage: Int? = null,
            endPage: Int? = null
        ): TabChannelConfig {
            val adConfig = getAdConfig(adConfigList, tabBean)
            val nativeAdConfig = adConfig?.getOrNull(0)
            val selfAdConfig = adConfig?.getOrNull(1)

            // 计算位置列表，标记哪些位置有广告
            val positionList = (0..tabBean.perCount).map { 0 }.toMutableList()

            // Locations are 1-based and out-of-range ones are skipped. For example, with perCount
            // 5 there are 6 slots, so self [3] sets index 2 to 1 and location 7 is ignored.
            selfAdConfig?.location?.forEach { pos ->
                if (pos - 1 in positionList.indices) positionList[pos - 1] = 1
            }
            // Native locations run second, so they override self ads at the same spot. Continuing
            // the example, native [3, 6] sets index 2 and index 5 to 2.
            nativeAdConfig?.location?.forEach { pos ->
                if (pos - 1 in positionList.indices) positionList[pos - 1] = 2
            }

            return TabChannelConfig(
                perCount = tabBean.perCount,
                nativeAdConfig = nativeAdConfig,
                selfAdConfig = selfAdConfig,
                positionList = positionList,
                startPage = startPage,
                endPage = endPage
            )
        }
    }
}
