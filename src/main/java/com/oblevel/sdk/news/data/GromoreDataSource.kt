/*
 * Loads native feed ads through TTAdSdk's mediation layer and turns them into list beans for the
 * news feed. getAds is the entry point. It suspends on getGMNativeAds, which wraps the
 * callback-based loadFeedAd in a cancellable coroutine. It then maps each returned ad, together
 * with its position in the batch, through gmNativeAdToAdBean. Any failure other than cancellation
 * ends as an empty list rather than an exception.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.ralnevan.insight.crashlog.logDebug
import com.ralnevan.insight.crashlog.logError
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.VideoOption
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.GromoreAdBaseBean
import com.oblevel.sdk.news.data.bean.GromoreAdBean
import com.oblevel.sdk.news.data.bean.GromoreAdExpressBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.resumeIfActive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class GromoreDataSource {
    companion object {

        private suspend fun getGMNativeAds(
            activity: Activity,
            slotId: String,
            scenarioId: String,
            count: Int,
        ): List<TTFeedAd> = suspendCancellableCoroutine { continuation ->
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            // Tencent ad SDK video option, passed through the mediation slot extras under
            // key_gdt_video_option so that its videos autoplay muted.
            val gdtVideoOption: VideoOption =
                VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .build()
            // Requests count ads: images up to screenWidthInPx by 1920, express views
            // screenWidthInDp wide with height 0f, and the GDT logo given zero-size layout params
            // at bottom-end.
            mTTAdNative.loadFeedAd(
                AdSlot.Builder().setCodeId(slotId).setImageAcceptedSize(
                    DeviceInfoUtils.screenWidthInPx, 1920,
                ).setAdCount(count).setExpressViewAcceptedSize(
                    DeviceInfoUtils.screenWidthInDp.toFloat(), 0f,
                ).setMediationAdSlot(
                    MediationAdSlot.Builder().setExtraObject(
                        "key_gdt_video_option", gdtVideoOption
                    ).setExtraObject(
                        "key_gdt_native_logo_params",
                        FrameLayout.LayoutParams(
                            0, 0, Gravity.BOTTOM or Gravity.END,
                        ),
                    ).setMuted(true).setVolume(0.7f).setScenarioId(scenarioId).setBidNotify(true)
                        .build()
                ).build(),
                object : TTAdNative.FeedAdListener {
                    // Errors send the code and message to analytics and resume with an empty list,
                    // so the suspension ends normally instead of throwing.
                    override fun onError(i: Int, s: String) {
                        AnalyticsUtil.doAdRequestError("onError:$i,$s")
                        logError("onError:$i")
                        continuation.resumeIfActive(emptyList())
                    }

                    override fun onFeedAdLoad(mutableList: MutableList<TTFeedAd>) {
                        logError("onFeedAdLoad:${mutableList.size}")
                        // An empty successful load is also reported as a request error and ends
                        // the same way as a failure.
                        if (mutableList.isEmpty()) {
                            AnalyticsUtil.doAdRequestError("list.isEmpty")
                            continuation.resumeIfActive(emptyList())
                        } else {
                            continuation.resumeIfActive(mutableList)
                        }
                    }
                },
            )
        }

        private fun gmNativeAdToAdBean(
            ttFeedAd: TTFeedAd,
            channelType: TabBean.ChannelType,
            slotId: String,
            newsTab: String,
            indexOfList: Int,
        ): GromoreAdBaseBean {
            // Id from the ad's hash code followed by the current millis; for example, hash 42 at
            // time 1000 gives gromore421000.
            val id = "gromore" + ttFeedAd.hashCode() + System.currentTimeMillis()
            // Express ads go straight to an express bean with no display-type analysis;
            // self-rendered ads get a type from image mode and channel below.
            return if (ttFeedAd.mediationManager.isExpress) {
                GromoreAdExpressBean(
                    id,
                    slotId,
                    BaseBean.DisplayType.EXPRESS_NATIVE_AD,
                    channelType,
                    newsTab,
                    ttFeedAd,
                    indexOfList,
                )
            } else {
                // Starting from NO, a non-empty image list sets BIG for image modes 2, 3 and 16
                // and THREE for mode 4; the channel checks below can override this. For example,
                // mode 4 with images stays THREE in a news channel but becomes VIDEO in the VIDEO
                // channel.
                var type = BaseBean.DisplayType.NO
                val imageList = ttFeedAd.imageList
                if (imageList.isNotEmpty()) {
                    type = when (ttFeedAd.imageMode) {
                        2, 3, 16,
                        -> BaseBean.DisplayType.BIG
                        4 -> BaseBean.DisplayType.THREE
                        else -> BaseBean.DisplayType.NO
                    }
                }
                // In the VIDEO channel every self-rendered ad becomes VIDEO, or
                // VIDEO_SELF_RENDER_VIDEO_AD for modes 5 and 15; elsewhere modes 5 and 15 become
                // SELF_RENDER_VIDEO_AD and other modes keep the image-based type.
                if (channelType == TabBean.ChannelType.VIDEO) {
                    type = BaseBean.DisplayType.VIDEO
                    if (ttFeedAd.imageMode == 5 || ttFeedAd.imageMode == 15) {
                        type = BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD
                    }
                } else {
                    if (ttFeedAd.imageMode == 5 || ttFeedAd.imageMode == 15) {
                        type = BaseBean.DisplayType.SELF_RENDER_VIDEO_AD
                    }
                }
                val title = ttFeedAd.title
                val description = ttFeedAd.description
                // Image URLs keep the ad's order and are collected whatever display type was
                // chosen.
                val imageUrlList = imageList!!.mapTo(ArrayList(imageList.size)) { it.imageUrl }
                GromoreAdBean(
                    id,
                    slotId,
                    type,
                    channelType,
                    newsTab,
                    title,
                    description,
                    null,
                    imageUrlList,
                    false,
                    System.currentTimeMillis(),
                    ttFeedAd,
                    indexOfList,
                )
            }
        }

        suspend fun getAds(
            activity: Activity,
            slotId: String,
            scenarioId: String,
            count: Int,
            channelType: TabBean.ChannelType,
            newsTab: String,
        ): List<BaseBean> {
            logDebug("getAds:$slotId,$scenarioId")
            // Any Throwable from the request other than cancellation is logged to analytics and
            // treated as no ads, so callers always get a list.
            val list = try {
                getGMNativeAds(activity, slotId, scenarioId, count)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled caller stops, instead of carrying
                // on with an empty list.
                throw e
            } catch (e: Throwable) {
                AnalyticsUtil.doAdRequestError("gromore:catch")
                emptyList()
            }
            return if (list.isEmpty()) {
                emptyList()
            } else {
                // Each ad is converted with its index within this batch, so indexOfList restarts
                // at 0 on every call.
                list.mapIndexedTo(ArrayList(list.size)) { index, ad ->
                    gmNativeAdToAdBean(
                        ad,
                        channelType,
                        slotId,
                        newsTab,
                        index,
                    )
                }
            }
        }
    }
}
