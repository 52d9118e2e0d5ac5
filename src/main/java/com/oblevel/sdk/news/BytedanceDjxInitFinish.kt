/*
 * Ends a Djx init attempt by notifying the optional callback first, waiting 500 ms only on
 * success, then posting 1 or 0 to the shared Djx status.
 */
package com.oblevel.sdk.news

import com.oblevel.sdk.news.utils.SdkAppInstance
import kotlinx.coroutines.delay

internal suspend fun finishBytedanceDjxInit(
    callback: ((Boolean) -> Unit)?,
    status: Boolean,
) {
    callback?.invoke(status)
    if (status) {
        delay(500L)
    }
    SdkAppInstance.appViewModel.bytedanceDjxInitStatus.postValue(if (status) 1 else 0)
}
