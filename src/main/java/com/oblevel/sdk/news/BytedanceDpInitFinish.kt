/*
 * On success, waits 500 ms and then posts 1 to the Dsp status; on failure, posts 0 at once.
 */
package com.oblevel.sdk.news

import com.oblevel.sdk.news.utils.SdkAppInstance
import kotlinx.coroutines.delay

internal suspend fun finishBytedanceDpInit(
    status: Boolean,
) {
    if (status) {
        delay(500L)
    }
    SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(if (status) 1 else 0)
}
