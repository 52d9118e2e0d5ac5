/*
 * Bridges a feed ad request to a suspended coroutine. An error or an empty result resumes it with
 * null. A non-empty list resumes it with that list, after a response event is sent to analytics.
 * Errors are also reported under the slot id.
 */
package com.dravilor.care.utils

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.oblevel.sdk.news.utils.resumeIfActive
import kotlinx.coroutines.CancellableContinuation

class FeedAdRequestListener(
    private val adUtils: AdUtils,
    private val slotId: String,
    private val continuation: CancellableContinuation<List<TTFeedAd>?>
) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String?) {
        adUtils.analyticsUtils.onEventObject(slotId, mapOf("request_error" to "onError:$code,$message"))
        AdLogger.logWithCaller("onError:$code")
        continuation.resumeIfActive(null)
    }

    override fun onFeedAdLoad(list: List<TTFeedAd>) {
        AdLogger.logWithCaller("onFeedAdLoad:${list.size}")

        // An empty list counts as a failure and sends no response event.
        if (list.isEmpty()) {
            continuation.resumeIfActive(null)
            return
        }

        adUtils.analyticsUtils.onEventObject(slotId, mapOf("action" to "response"))

        if (list.isEmpty()) {
            adUtils.analyticsUtils.onEventObject(slotId, mapOf("request_error" to "list.isEmpty()"))
        }

        continuation.resumeIfActive(list)
    }
}
