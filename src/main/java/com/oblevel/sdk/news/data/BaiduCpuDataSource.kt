/*
 * Loads news feed pages from the Baidu CPU content SDK and turns them into the app's beans.
 * getCpuList wraps the SDK's callback listener in a cancellable coroutine, so one load becomes one
 * suspend call that returns either a data list or an OblevelException. getCpuHotList exposes that
 * raw call for a fixed channel. getList adds retrying, converts each item with toBaiduCpuBean,
 * splits ads from news and reorders the news through sortNewsList. Both public entry points read
 * the app id and sub channel from SdkAppInstance.sdkConfig, and they return a config error at once
 * when the app id is missing.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import com.ralnevan.insight.crashlog.logError
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.oblevel.sdk.news.data.bean.BaiduCpuBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.bean.toBaiduCpuBean
import com.oblevel.sdk.news.data.model.oblevel.OblevelBaiduNewsData
import com.oblevel.sdk.news.data.model.oblevel.OblevelException
import com.oblevel.sdk.news.utils.FontSizeUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.resumeIfActive
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object BaiduCpuDataSource {
    /**
     * Fixed channel id used by getCpuHotList; getCpuList parses it to an Int before loading.
     */
    private const val HOT_CHANNEL = "1090"

    private const val RETRY_LIMIT = 1 //出错后重试次数限制
    /**
     * Pause in milliseconds that getList waits after each failed attempt.
     */
    private const val RETRY_DELAY_INTERVAL = 500L


    /**
     * In every listener path that resumes, exactly one side of the returned pair is non-null: the
     * data list or the exception.
     */
    private suspend fun getCpuList(
        activity: Activity,
        channelId: String,
        baiduNewsAppId: String,
        baiduNewsSubChannelId: String,
        localCityName: String?,
        pageIndex: Int,
        pageSize: Int
    ): Pair<List<IBasicCPUData>?, OblevelException?> {
        return suspendCancellableCoroutine { continuation ->
            val isResumeCalled = AtomicBoolean(false)

            val cpuAdListener: NativeCPUManager.CPUAdListener =
                object : NativeCPUManager.CPUAdListener {
                    override fun onAdError(msg: String?, errorCode: Int) {
                        logError("onAdError:$msg,$errorCode")
                        if (!isResumeCalled.getAndSet(true)) {
                            continuation.resumeIfActive(Pair(null, OblevelException(errorCode, msg ?: "")))
                        }
                    }

                    override fun onAdLoaded(data: List<IBasicCPUData>?) {
                        logError("onAdLoaded")
                        if (!isResumeCalled.getAndSet(true)) {
                            // A null or empty list is reported as a RESPONSE_DATA_EMPTY_CODE
                            // error, so a data result always holds at least one item.
                            if (data != null && data.isNotEmpty()) {
                                continuation.resumeIfActive(Pair(data, null))
                            } else {
                                continuation.resumeIfActive(Pair(null, OblevelException(OblevelException.RESPONSE_DATA_EMPTY_CODE, "下发数据信息为空")))
                            }
                        }

                    }

                    // The remaining callbacks only log and never resume, so they have no effect on
                    // the suspended call.
                    override fun onDisLikeAdClick(reasonId: Int, s: String?) {
                        logError("onDisLikeAdClick:$reasonId,$s")
                    }

                    override fun onExitLp() {
                        logError("onExitLp")
                    }

                    override fun onLpCustomEventCallBack(nextParams: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
                        logError("onLpCustomEventCallBack")
                    }

                    override fun onVideoDownloadFailed() {
                        logError("onVideoDownloadFailed")
                    }

                    override fun onVideoDownloadSuccess() {
                        logError("onVideoDownloadSuccess")
                    }
                }
            val nativeCPUManager = NativeCPUManager(activity, baiduNewsAppId, cpuAdListener)
            // The permission flags and the request parameters are all set before loadAd, so they
            // apply to this request.
            MobadsPermissionSettings.setPermissionReadDeviceID(true)
            MobadsPermissionSettings.setPermissionAppList(true)
            // The custom user id strips the hyphens from the UUID and keeps the first 16
            // characters; a 36-character UUID string becomes 32 hex characters, then 16.
            val builder = CPUAdRequest.Builder().setDownloadAppConfirmPolicy(1)
                .setCustomUserId(UUIDUtils.getUUID().replace("-", "").substring(0, 16))
                .setLpFontSize(FontSizeUtils.getBaiduCpuFontSize())
                .setLpDarkMode(SdkAppInstance.isDarkMode)

            // A blank sub channel is left off the request.
            if (!baiduNewsSubChannelId.isBlank()) {
                builder.setSubChannelId(baiduNewsSubChannelId)
            }
            // The city is sent only when it is non-blank; getCpuHotList passes null, so it never
            // sends one.
            if (!localCityName.isNullOrBlank()) {
                builder.setCityIfLocalChannel(localCityName)
            }
            nativeCPUManager.setRequestParameter(builder.build())
            // The request times out after 10000 ms, that is 10 seconds.
            nativeCPUManager.setRequestTimeoutMillis(10000)
            nativeCPUManager.setPageSize(pageSize)
            // A non-numeric channel id falls back to 1022; for example "1090" loads channel 1090
            // and "abc" loads 1022.
            nativeCPUManager.loadAd(pageIndex, channelId.toIntOrNull() ?: 1022, true)
        }
    }

    // Orders news by display type: big, video, three images, small, then the rest
    private fun sortNewsList(newsList: List<BaiduCpuBean>): List<BaiduCpuBean> {
        // Sorting happens only when baiduNewsSort is set and returns true; otherwise the input
        // order is returned unchanged.
        return SdkAppInstance.baiduNewsSort?.let {
            if (it.invoke()) {
                // sortedBy is stable, so items of the same display type keep their relative order;
                // types not listed get key -1 and therefore land ahead of BIG.
                newsList.sortedBy {
                    when (it.displayType) {
                        BaseBean.DisplayType.BIG -> 0
                        BaseBean.DisplayType.VIDEO -> 1
                        BaseBean.DisplayType.THREE -> 2
                        BaseBean.DisplayType.SMALL -> 3
                        else -> -1
                    }
                }
            } else {
                newsList
            }
        } ?: newsList
    }

    /**
     * This path does no retry and no bean conversion; count defaults to 20 items.
     */
    suspend fun getCpuHotList(activity: Activity, pageIndex: Int, count: Int = 20): Pair<List<IBasicCPUData>?, OblevelException?> {
        val baiduNewsAppId = SdkAppInstance.sdkConfig?.baiduNewsSdkConfig?.appSid
            ?: return Pair(null, OblevelException(OblevelException.RESPONSE_CONFIG_EMPTY_CODE, "未获取到启动配置信息"))
        val baiduNewsSubChannelId = SdkAppInstance.sdkConfig?.baiduNewsSdkConfig?.subChannel.orEmpty()

        return getCpuList(activity, HOT_CHANNEL, baiduNewsAppId, baiduNewsSubChannelId, null, pageIndex, count)
    }

    suspend fun getList(
        activity: Activity,
        channel: String,
        channelType: TabBean.ChannelType,
        newsTab: String,
        city: String?,
        pageIndex: Int,
        count: Int
    ): Triple<NewsResult, OblevelBaiduNewsData, Boolean> {
        val baiduNewsAppId = SdkAppInstance.sdkConfig?.baiduNewsSdkConfig?.appSid
            ?: return Triple(NewsResult.CONFIG_ERROR, OblevelBaiduNewsData(null, OblevelException(OblevelException.RESPONSE_CONFIG_EMPTY_CODE, "未获取到启动配置信息")), false)
        val baiduNewsSubChannelId = SdkAppInstance.sdkConfig?.baiduNewsSdkConfig?.subChannel.orEmpty()
        // The click type defaults to 1 when the config does not provide one.
        val baiduNewsClickType = SdkAppInstance.sdkConfig?.baiduNewsSdkConfig?.clickType ?: 1

        var cpuList: List<IBasicCPUData>?
        var exception: OblevelException?
        var retryCount = 0

        // The first failure raises retryCount to 1, waits, and repeats because 1 <= 1; a second
        // failure raises it to 2, waits, and exits, so there are at most two calls and exception
        // keeps the last error.
        do {
            val pair = getCpuList(activity, channel, baiduNewsAppId, baiduNewsSubChannelId, city, pageIndex, count)
            cpuList = pair.first
            exception = pair.second

            if (cpuList != null) break

            retryCount++
            delay(RETRY_DELAY_INTERVAL)
        } while (retryCount <= RETRY_LIMIT)

        // The Boolean in the Triple is true only on this success path.
        return cpuList?.let {
            val newsList = mutableListOf<BaiduCpuBean>()
            val adList = mutableListOf<BaiduCpuBean>()

            it.forEach { data ->
                val baiduCpuBean = data.toBaiduCpuBean(channelType, newsTab, baiduNewsAppId, baiduNewsClickType)
                // Ads are kept in arrival order and are never sorted.
                if (baiduCpuBean.isAd) {
                    adList.add(baiduCpuBean)
                } else {
                    newsList.add(baiduCpuBean)
                }
            }

            // Only the first news item is checked for the novel host.
            val firstNews = newsList.firstOrNull()
            val detailUrl = firstNews?.detailUrl
            val baiduSdkNovelMoveToTail = SdkAppInstance.moveBaiduSdkNovelToTail

            // A leading Baidu novel entry is moved behind the sorted news when configured
            val data = if (firstNews != null && detailUrl != null && detailUrl.contains("boxnovel.baidu.com") && baiduSdkNovelMoveToTail != null && baiduSdkNovelMoveToTail.invoke()) {
                newsList.remove(firstNews)
                val list = sortNewsList(newsList).toMutableList().apply {
                    add(firstNews)
                }
                Pair(list, adList)
            } else {
                val list = sortNewsList(newsList)
                Pair(list, adList)
            }


            Triple(NewsResult.SUCCESS, OblevelBaiduNewsData(data), true)
        } ?: Triple(NewsResult.SERVER_ERROR, OblevelBaiduNewsData(null, exception), false)
    }
}
