/*
 * Requests Bytedance native express ads for a news tab and wraps each one in a
 * BytedanceAdExpressBean. getAds suspends while getTTNativeExpressAdList bridges the SDK's
 * listener callback with suspendCoroutine. Ads are rendered before the coroutine resumes, then
 * mapped with their position in the batch. SDK errors, empty results and exceptions thrown while
 * loading all become an empty list.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.BytedanceAdExpressBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.ralnevan.insight.crashlog.logDebug
import com.ralnevan.insight.crashlog.logError

internal class BytedanceAdDataSource {
    companion object {
        suspend fun getAds(
            activity: Activity,
            slotId: String,
            count: Int = 1,
            channelType: TabBean.ChannelType,newsTab:String
        ): List<BaseBean> {
            logDebug("getAds:$slotId")
            // Catches every Throwable from the load, so a failed request returns an empty list
            // instead of throwing.
            val list =  try {
                getTTNativeExpressAdList(activity,slotId,count)
            }catch (_:Throwable) {
                listOf()
            }
            return if (list.isEmpty()) listOf() else {
                // The index is the ad's position within this batch only, starting at 0.
                list.mapIndexed {
                    index, it -> ttNativeExpressAdToAdBean(it,channelType,newsTab,slotId, activity = activity,index)
                }
            }
        }

        private suspend fun getTTNativeExpressAdList(
            activity: Activity,
            slotId: String,
            count:Int
        ): List<TTNativeExpressAd> = suspendCoroutine { continuation ->
            val slot = AdSlot.Builder()
                .setCodeId(slotId) // 广告位ID
                .setSupportDeepLink(true) // 是否支持 DeepLink
                .setAdCount(count) // 请求广告数量
                .setExpressViewAcceptedSize(
                    DeviceInfoUtils.getScreenWidthInDp(SdkAppInstance.applicationContext)
                        .toFloat(), 0f
                ) // 期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build()

            val mNativeExpressAdListener =
                object : TTAdNative.NativeExpressAdListener {
                    // Errors are logged and turned into an empty list for getAds.
                    override fun onError(code: Int, message: String) {
                        logError("onError:$code,$message")
                        continuation.resume(listOf())
                    }

                    // render is started on each ad, and the coroutine resumes right away without
                    // waiting for rendering to finish.
                    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                        logError("onNativeExpressAdLoad:${ads.size}")
                        if (ads.isEmpty()) {
                            continuation.resume(listOf())
                        } else {
                            ads.forEach{
                                it.render()
                            }
                            continuation.resume(ads)
                        }

                    }

                }
            // Starts the request; the result arrives only through the listener above.
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, mNativeExpressAdListener)
        }


                /**
                 * The id joins the ad's hashCode with the current milliseconds, for example
                 * hashCode 12345 at 1000 ms gives "bytedaceAd123451000". The Activity is held
                 * through a WeakReference, so the bean does not keep it from being collected.
                 */
                private fun ttNativeExpressAdToAdBean(
                    ttNativeExpressAd: TTNativeExpressAd,
                    channelType: TabBean.ChannelType,
                    newsTab: String,
                    slotId: String,
                    activity: Activity,
                    index: Int
                ): BytedanceAdExpressBean {
                    return BytedanceAdExpressBean(
                        id = "bytedaceAd" + ttNativeExpressAd.hashCode() + System.currentTimeMillis(),
                        slotId = slotId,
                        displayType = BaseBean.DisplayType.EXPRESS_NATIVE_AD,
                        channelType = channelType,
                        newsTab = newsTab,
                        activityRef = WeakReference(activity),
                        ttNativeExpressAd = ttNativeExpressAd,
                        index = index,
                    )
                }
    }
}
