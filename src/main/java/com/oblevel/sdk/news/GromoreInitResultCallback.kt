/*
 * Adapts the Gromore TTAdSdk init callback to a Boolean lambda: each outcome is logged through
 * logError, then fail passes false and success passes true.
 */
package com.oblevel.sdk.news

import com.ralnevan.insight.crashlog.logError
import com.bytedance.sdk.openadsdk.TTAdSdk

class GromoreInitResultCallback(
    private val callback: (Boolean) -> Unit,
) : TTAdSdk.Callback {
    override fun fail(code: Int, message: String?) {
        logError("initGromore.fail:$code,$message")
        callback.invoke(false)
    }

    override fun success() {
        logError("initGromore.success")
        callback.invoke(true)
    }
}
