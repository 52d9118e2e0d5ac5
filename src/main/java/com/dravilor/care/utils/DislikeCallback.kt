/*
 * When the user picks a dislike option, destroys the feed ad and then passes the chosen value to
 * the optional callback; cancel and show do nothing.
 */
package com.dravilor.care.utils

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd

class DislikeCallback(
    private val feedAd: TTFeedAd,
    private val dislikeCallback: ((String?) -> Unit)?
) : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        feedAd.destroy()
        dislikeCallback?.invoke(value)
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
