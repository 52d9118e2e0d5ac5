/*
 * Fetches native ads from the Fenvezo ad SDK and turns them into news-feed beans. getAds is the
 * entry point. It suspends in getNativeAdsResponseList, which bridges the SDK listener's callbacks
 * into a coroutine through suspendCancellableCoroutine. Each returned response then goes through
 * nativeAdsResponseToAdBean, and its list position becomes the bean's index. Every resume goes
 * through resumeIfActive, and any failure other than coroutine cancellation becomes an empty list
 * rather than an exception.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import com.ralnevan.insight.crashlog.logDebug
import com.ralnevan.insight.crashlog.logError
import com.fenvezo.polyunion.bean.AdSource
import com.fenvezo.polyunion.listener.NativeAdsListener
import com.fenvezo.polyunion.view.AdRequestConfig
import com.fenvezo.polyunion.view.NativeAd
import com.fenvezo.polyunion.view.NativeAdsResponse
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.FenvezoAdBaseBean
import com.oblevel.sdk.news.data.bean.FenvezoAdBean
import com.oblevel.sdk.news.data.bean.FenvezoAdExpressBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FenvezoDataSource {

    companion object {

        /**
         * Suspends until the listener reports either a ready list or a failure; limit becomes the
         * requested ad count and slotID the slot id sent to the SDK.
         */
        private suspend fun getNativeAdsResponseList(
            context: Activity,
            adsPid: String,
            slotID: String,
            limit: Int
        ): List<NativeAdsResponse> {
            return suspendCancellableCoroutine<List<NativeAdsResponse>> { continuation ->
                val itemWidth =
                    DeviceInfoUtils.getScreenWidthInPx() - context.resources.getDimensionPixelSize(
                        R.dimen.oblevel_news_item_extra_padding
                    ) * 2
                val adRequestConfig = AdRequestConfig.Builder()
                    .requestCount(limit)
                    .slotId(slotID)
                    .heightDp(0)
                    .heightPX(720)
                    .widthDp(DeviceInfoUtils.getScreenWidthInDp())
                    .widthPX(itemWidth)
                    .isVideoVoiceOn(false)
                    .isCache(true)
                    .showDownloadConfirmDialog(SdkAppInstance.showDownloadConfirmDialog)
                    .build()
                val nativeAd = NativeAd(context, adRequestConfig)
                nativeAd.setListener(object : NativeAdsListener {
                    override fun onAdFailed(reason: String) {
                        logError("onAdFailed${reason}")
                        // A failure resumes with an empty list, so getAds sees the same result as
                        // when no ads come back.
                        continuation.resumeIfActive(emptyList())
                    }

                    override fun onAdReady(ads: MutableList<NativeAdsResponse>?) {
                        logError("onAdReady:" + ads?.size.toString())
                        // A null or empty delivery is handled like a failure and resumes with an
                        // empty list.
                        if (ads.isNullOrEmpty()) {
                            continuation.resumeIfActive(emptyList())
                            return
                        }
                        // render() is called on every express ad before the coroutine resumes;
                        // non-express ads are handed back untouched.
                        ads.forEach { nativeAdsResponse ->
                            if (nativeAdsResponse.isExpressAd) {
                                // 渲染
                                nativeAdsResponse.render()
                            }
                        }
                        continuation.resumeIfActive(ads)
                    }

                })
            }
        }

        private fun nativeAdsResponseToAdBean(
            nativeAdsResponse: NativeAdsResponse,
            channelType: TabBean.ChannelType,
            adsPid: String,
            slotID: String,
            newsTab: String,
            adIndex: Int
        ): FenvezoAdBaseBean {
            // The id joins the response's hash code with the current time in milliseconds, so two
            // responses mapped in the same millisecond get distinct ids only if their hash codes
            // differ.
            val id = "fenvezo${nativeAdsResponse.hashCode()}${System.currentTimeMillis()}"
            if (nativeAdsResponse.isExpressAd) {
                return FenvezoAdExpressBean(
                    id,
                    adsPid,
                    slotID,
                    BaseBean.DisplayType.EXPRESS_NATIVE_AD,
                    channelType,
                    newsTab,
                    nativeAdsResponse = nativeAdsResponse,
                    index = adIndex
                )
            }
            val imageUrls: List<String>
            var displayType: BaseBean.DisplayType
            // The layout falls through by available images. Three or more URLs give THREE, and one
            // or two give BIG. With no URLs, a logo gives BIG with the logo as the only image;
            // otherwise the result is NO with an empty list.
            if (nativeAdsResponse.imageUrls != null && nativeAdsResponse.imageUrls.size >= 3) {
                imageUrls = nativeAdsResponse.imageUrls
                displayType = BaseBean.DisplayType.THREE
            } else if (!nativeAdsResponse.imageUrls.isNullOrEmpty()) {
                imageUrls = nativeAdsResponse.imageUrls
                displayType = BaseBean.DisplayType.BIG
            } else if (!nativeAdsResponse.logoUrl.isNullOrEmpty()) {
                imageUrls = listOf(nativeAdsResponse.logoUrl)
                displayType = BaseBean.DisplayType.BIG
            } else {
                imageUrls = nativeAdsResponse.imageUrls ?: emptyList()
                displayType = BaseBean.DisplayType.NO
            }

            // The image-based choice is overridden here. On the VIDEO channel every ad becomes
            // VIDEO, or VIDEO_SELF_RENDER_VIDEO_AD when selfRenderAdMediaType is 2. On other
            // channels only media type 2 overrides it, to SELF_RENDER_VIDEO_AD, and images stay as
            // chosen above.
            if (channelType == TabBean.ChannelType.VIDEO) {
                displayType = BaseBean.DisplayType.VIDEO
                if (nativeAdsResponse.selfRenderAdMediaType == 2) {
                    displayType = BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD
                }
            } else {
                if (nativeAdsResponse.selfRenderAdMediaType == 2) {
                    displayType = BaseBean.DisplayType.SELF_RENDER_VIDEO_AD
                }
            }

            // A null or blank brand name is replaced by a fixed label chosen by adSource, with a
            // generic label for any source not listed.
            val brandName: String = if (nativeAdsResponse.brandName.isNullOrBlank()) {
                when (nativeAdsResponse.adSource) {
                    AdSource.FENVEZO -> {
                        "Fenvezo"
                    }

                    AdSource.BAIDU -> {
                        "百度"
                    }

                    AdSource.GDT -> {
                        "广点通"
                    }

                    AdSource.TOUTIAO -> {
                        "穿山甲"
                    }

                    AdSource.KUAISHOU -> {
                        "快手"
                    }

                    else -> {
                        "广告"
                    }
                }
            } else {
                nativeAdsResponse.brandName
            }
            // The timestamp is read separately from the one inside the id, so the two values can
            // differ slightly.
            return FenvezoAdBean(
                id,
                adsPid,
                slotID,
                displayType,
                channelType,
                newsTab,
                abstract = nativeAdsResponse.desc,
                label = brandName,
                title = nativeAdsResponse.title,
                images = imageUrls,
                timestamp = System.currentTimeMillis(),
                nativeAdsResponse = nativeAdsResponse,
                index = adIndex
            )
        }

        /**
         * Returns feed beans for up to count ads. scenarioId is sent to the SDK as the slot id,
         * while slotId is stored on each bean in the adsPid position.
         */
        suspend fun getAds(
            activity: Activity,
            slotId: String,
            scenarioId: String?,
            count: Int,
            channelType: TabBean.ChannelType,
            newsTab: String
        ): List<BaseBean> {
            logDebug("getAds:$slotId,$scenarioId")
            // Without a scenario id no request is made at all.
            if (scenarioId == null) {
                return emptyList()
            }
            // Any Throwable other than coroutine cancellation is turned into an empty result
            // instead of propagating.
            val nativeAdsResponseList = try {
                getNativeAdsResponseList(activity, slotId, scenarioId, count)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the caller still propagates instead
                // of being swallowed as an empty result.
                throw e
            } catch (e: Throwable) {
                emptyList()
            }
            if (nativeAdsResponseList.isNullOrEmpty()) {
                return emptyList()
            }
            // mapIndexed stores each ad's position in the SDK result as its index, starting at 0,
            // so the third ad gets index 2.
            return nativeAdsResponseList.mapIndexed { index, nativeAdsResponse ->
                nativeAdsResponseToAdBean(
                    nativeAdsResponse,
                    channelType,
                    slotId,
                    scenarioId,
                    newsTab,
                    index
                )
            }
        }

        /**
         * Resumes only while the continuation is still active. A callback arriving after
         * cancellation, or a second callback after the first resume, is dropped instead of
         * resuming twice.
         */
        fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
            if (isActive) {
                resume(value)
            }
        }
    }
}
