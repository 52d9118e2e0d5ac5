/*
 * Loads and shows native feed ads through a mediation SDK and limits how often each slot is
 * requested per day. getAvailableAd decides from the startup config and today's counter whether a
 * slot may be used. requestGMAd suspends while one ad loads, and showGMAd attaches the loaded ad
 * to a container. The daily cap only takes effect if the caller runs incrementDailyRequestCount
 * after each request.
 */
package com.dravilor.care.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.dravilor.care.AppViewModel
import com.dravilor.care.data.model.Adver
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.resumeIfActive
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine

class AdUtils(
    val analyticsUtils: AnalyticsUtils,
    private val appViewModel: AppViewModel,
    private val application: Application,
) {
    // One preferences file per day, so the request counters start over daily
    private val adSharedPreferences by lazy {
        application.getSharedPreferences(
            "ad_storage_" + SimpleDateFormat("yyyy-MM-dd").format(Date()),
            Context.MODE_PRIVATE
        )
    }

    /**
     * Suspends until the load listener given this continuation resumes it. If starting the request
     * throws, it resumes with null.
     */
    suspend fun requestGMAd(context: Context, codeId: String, scene: String) =
        suspendCancellableCoroutine<List<TTFeedAd>?> {
            val widgetLayoutParams = FrameLayout.LayoutParams(
                0,
                0, Gravity.BOTTOM or Gravity.END
            )
            "getGMAd:$codeId,${null},$scene".logD()
            try {
                // The request event is sent before the SDK call, so it is counted even if that
                // call throws.
                analyticsUtils.onEventObject(scene, mapOf("action" to "request", "slot" to codeId, "scenarioId" to "null"))
                TTAdSdk.getAdManager().createAdNative(context)
                    .loadFeedAd(
                        AdSlot.Builder()
                            .setCodeId(codeId)
                            .setImageAcceptedSize(1080, 1920)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(DeviceInfoUtils.screenWidthInDp.toFloat(), 0F)
                            .setMediationAdSlot(
                                MediationAdSlot.Builder()
                                    .setExtraObject(
                                        "key_gdt_native_logo_params",
                                        widgetLayoutParams
                                    )
                                    .setMuted(true)
                                    .setVolume(0.7f)
                                    .setScenarioId(null)
                                    .setBidNotify(true)
                                    .build()
                            )
                            .build(), FeedAdRequestListener(this@AdUtils, scene, it)
                    )

            } catch (e: Throwable) {
                analyticsUtils.onEventObject(scene, mapOf("request_error" to "gromore:catch"))
                "getGMAd:${e.stackTraceToString()}".logD()
                // Resuming with null gives the caller no ads instead of an exception.
                it.resumeIfActive(null)
            }
        }

    /**
     * Express ads render themselves through a render listener that holds the container. Other ads
     * are bound to the caller's click and creative views. adLoaded is passed only to the dislike
     * callback.
     */
    fun showGMAd(
        activity: Activity,
        container: FrameLayout,
        ttFeedAd: TTFeedAd,
        eventId: String,
        slotName: String,
        clickViews: ArrayList<View>,
        creativeViews: List<View>?,
        mediationViewBinder: MediationViewBinder?,
        adLoaded: ((result: Any?) -> Unit)?
    ) {


        "showGMAd:$slotName,${ttFeedAd.mediationManager.isExpress}".logD()
        // An ad that is not ready is dropped with a show_error event, and nothing is attached.
        if (!ttFeedAd.mediationManager.isReady) {
            analyticsUtils.onEventObject(
                eventId, mapOf("show_error" to "!ttFeedAd.mediationManager.isReady")
            )
            return
        }
        if (ttFeedAd.mediationManager.hasDislike()) {
            ttFeedAd.setDislikeCallback(activity, DislikeCallback(ttFeedAd, adLoaded))
        }
        if (ttFeedAd.mediationManager.isExpress) {
            ttFeedAd.setExpressRenderListener(
                AdRenderListener(
                    this@AdUtils, eventId, null, slotName, null, ttFeedAd, container
                )
            )
            ttFeedAd.render()
        } else {
            ttFeedAd.registerViewForInteraction(
                activity,
                container,
                clickViews,
                creativeViews,
                null,
                NativeAdInteractionListener(
                    this@AdUtils, eventId, null, slotName
                ),
                mediationViewBinder
            )
        }
    }

    /**
     * Returns null unless every gate passes: no monkey test, a slot map in the startup config, a
     * non-blank slot id, and today's counter within dailyRequestCount. A null or 0 cap means no
     * limit.
     */
    fun getAvailableAd(slotName: String): Adver? {
        if (ActivityManager.isUserAMonkey()) {
            "isUserAMonkey".logD()
            return null
        }
        // Reads the LiveData's current value, so this is null until a startup config has been
        // posted.
        val slotList = appViewModel.startupConfigLiveData.value?.slotList
        if (slotList.isNullOrEmpty()) {
            "slotList.isNullOrEmpty()".logD()
            return null
        }
        var adver = slotList[slotName]
        val slotId = adver?.slot
        if (slotId.isNullOrBlank()) {
            "slotId.isNullOrBlank".logD()
            return null
        }
        val times = adver?.dailyRequestCount
        if (times != null && times != 0) {
            // An unset counter reads as 1. With a cap of 3, counts 1 to 3 pass and count 4 is
            // refused.
            val eachDailyCount = adSharedPreferences.getInt("daily_request_count_$slotName", 1)
            "dailyRequestCount:$eachDailyCount,$times".logD()
            if (eachDailyCount > times) {
                return null
            }
        }
        return adver
    }

    /**
     * Uses the same key pattern and default as getAvailableAd, so the first call stores 2. The
     * string passed must match the slotName used there.
     */
    fun incrementDailyRequestCount(slotId: String) {
        val eachDailyCount = adSharedPreferences.getInt("daily_request_count_$slotId", 1)
        adSharedPreferences.edit().putInt("daily_request_count_$slotId", eachDailyCount + 1).apply()
    }
}
