/*
 * Fetches native ads through the anythink SDK and turns them into feed beans for a news channel.
 * getAds suspends on getToponNativeAds, which waits for the load callbacks, takes every ad the
 * loader holds and trims the list to the requested count. Each ad is then mapped with its position
 * by toponNativeAdToAdBean into an express bean or a self-rendered bean. The bean's display type
 * depends on the image count, the channel and whether the material has a media view. Load failures
 * end as an empty list; cancellation is rethrown.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.ralnevan.insight.crashlog.logDebug
import com.ralnevan.insight.crashlog.logError
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.bean.ToponAdBaseBean
import com.oblevel.sdk.news.data.bean.ToponAdBean
import com.oblevel.sdk.news.data.bean.ToponAdExpressBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.resumeIfActive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class ToponDataSource {

    companion object {

        /**
         * Suspends until one of the two listener callbacks resumes the continuation, so callers
         * get either the loaded ads or an empty list on failure.
         */
        private suspend fun getToponNativeAds(
            context: Activity,
            slotId: String,
            scenarioId: String,
            count: Int,
        ): List<NativeAd> = suspendCancellableCoroutine { cont ->
            logError("getTopOnAd:$slotId,$scenarioId")
            var atNative: ATNative? = null
            // The listener refers to atNative from inside its callbacks, which is why the variable
            // is declared before it and assigned here.
            atNative = ATNative(context, slotId, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    logError("onNativeAdLoaded")
                    val showConfig = ATShowConfig
                        .Builder()
                        .scenarioId(scenarioId)
                        .build()
                    // Falls back to an empty result when the loader is not assigned yet
                    atNative?.let { native ->
                        val adList = mutableListOf<NativeAd>()
                        // Pulls ads with the same show config until the loader returns null, so
                        // every cached ad is collected before trimming.
                        while (true) {
                            val ad = native.getNativeAd(showConfig)
                            if (ad != null) {
                                adList.add(ad)
                            } else {
                                break
                            }
                        }
                        logError("onNativeAdLoaded:${adList.size}")
                        // The count is applied only after draining: with 5 ads loaded and count 3
                        // the first 3 are returned, and a count of 0 returns none.
                        cont.resumeIfActive(adList.take(count))
                    } ?: cont.resumeIfActive(emptyList())
                }

                // A failed load is reported to analytics with the error code and description, then
                // resolves to an empty list, so callers never see an exception from here.
                override fun onNativeAdLoadFail(adError: AdError?) {
                    AnalyticsUtil.doAdRequestError("onError:${adError?.code},${adError?.desc}")
                    logError("onError:${adError?.fullErrorInfo}")
                    cont.resumeIfActive(emptyList())
                }
            })
            // The local extras carry the screen width in pixels and fixed height values, and they
            // are set before makeAdRequest is called.
            val imageWidth: Int = DeviceInfoUtils.getScreenWidthInPx()
            val localExtras = mutableMapOf<String, Any>()
            localExtras["key_width"] = imageWidth
            try {
                localExtras["tt_image_height"] = 0
            } catch (e: Exception) {
            }
            localExtras["gdtad_height"] = ViewGroup.LayoutParams.WRAP_CONTENT
            atNative.setLocalExtra(localExtras)
            atNative.makeAdRequest()
        }

        /**
         * Builds one feed bean from a loaded ad, and index records the ad's position in the list
         * returned by getToponNativeAds.
         */
        private fun toponNativeAdToAdBean(
            nativeAd: NativeAd,
            channelType: TabBean.ChannelType,
            slotId: String,
            newsTab: String,
            index: Int,
        ): ToponAdBaseBean {
            // The id joins the ad's hash code with the current time in milliseconds, so two ads
            // mapped in the same millisecond differ only by hash code.
            val id = "topon${nativeAd.hashCode()}${System.currentTimeMillis()}"
            // Express ads return early and never read the material, so they carry no title, text
            // or image list.
            if (nativeAd.isNativeExpress) {
                return ToponAdExpressBean(
                    id,
                    slotId,
                    BaseBean.DisplayType.EXPRESS_NATIVE_AD,
                    channelType,
                    newsTab,
                    nativeAd = nativeAd,
                    index = index
                )
            }
            val adMaterial: ATNativeMaterial = nativeAd.getAdMaterial()
            val imgList: List<String>
            var itemType: BaseBean.DisplayType
            when {
                // The image count picks the layout: 3 or more URLs give THREE, 1 or 2 give BIG
                // with those URLs, and otherwise a main image alone gives BIG with a one-element
                // list; with neither the type is NO.
                adMaterial.getImageUrlList() != null && adMaterial.getImageUrlList().size >= 3 -> {
                    imgList = adMaterial.getImageUrlList()
                    itemType = BaseBean.DisplayType.THREE
                }

                !adMaterial.getImageUrlList().isNullOrEmpty() -> {
                    imgList = adMaterial.getImageUrlList()
                    itemType = BaseBean.DisplayType.BIG
                }

                !adMaterial.getMainImageUrl().isNullOrEmpty() -> {
                    imgList = listOf(adMaterial.getMainImageUrl())
                    itemType = BaseBean.DisplayType.BIG
                }

                else -> {
                    imgList = emptyList()
                    itemType = BaseBean.DisplayType.NO
                }
            }
            // In the VIDEO channel the image-based type is always replaced, but imgList is kept.
            // Outside it, the type changes only when adType is "1" and a media view exists.
            when (channelType) {
                TabBean.ChannelType.VIDEO -> {
                    itemType = BaseBean.DisplayType.VIDEO
                    if (adMaterial.adType == "1" && adMaterial.getAdMediaView() != null) {
                        itemType = BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD
                    }
                }

                else -> {
                    if (adMaterial.adType == "1" && adMaterial.getAdMediaView() != null) {
                        itemType = BaseBean.DisplayType.SELF_RENDER_VIDEO_AD
                    }
                }
            }
            // Every self-rendered bean gets its own timestamp taken at mapping time, apart from
            // the one used in the id.
            return ToponAdBean(
                id,
                slotId,
                itemType,
                channelType,
                newsTab,
                adMaterial.getTitle(),
                adMaterial.getDescriptionText(),
                null,
                imgList,
                timestamp = System.currentTimeMillis(),
                nativeAd = nativeAd,
                index = index
            )
        }

        /**
         * Never throws on a load failure: any Throwable other than cancellation is reported and
         * turned into an empty list.
         * A count of 0 also yields no ads.
         */
        suspend fun getAds(
            activity: Activity,
            slotId: String,
            scenarioId: String,
            count: Int,
            channelType: TabBean.ChannelType,
            newsTab: String
        ): List<BaseBean> {
            logDebug("getAds:$slotId,$scenarioId")
            // CancellationException is rethrown so the caller's cancellation still stops the
            // coroutine. Any other Throwable is reported as "topon:catch" and becomes an empty
            // list.
            val data = try {
                getToponNativeAds(activity, slotId, scenarioId, count)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                AnalyticsUtil.doAdRequestError("topon:catch")
                emptyList()
            }
            return if (data.isNotEmpty()) {
                // Indexes start at 0 and follow the trimmed list, so the first ad returned always
                // gets index 0.
                data.mapIndexed { index, nativeAd ->
                    toponNativeAdToAdBean(nativeAd, channelType, slotId, newsTab, index)
                }
            } else emptyList()
        }
    }

}
