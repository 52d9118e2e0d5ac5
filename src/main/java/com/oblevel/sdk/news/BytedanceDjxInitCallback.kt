/*
 * Bridges an earlier init step to the Djx init: on success it starts Djx with the stored assets
 * file name and debug flag, otherwise it posts 0 to the Djx status.
 */
package com.oblevel.sdk.news

import com.oblevel.sdk.news.utils.SdkAppInstance

internal class BytedanceDjxInitCallback(
    private val assetsFileName: String,
    private val debug: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            OblevelNewsSdk.initBytedanceDjxInternal(assetsFileName, debug)
        } else {
            SdkAppInstance.appViewModel.bytedanceDjxInitStatus.postValue(0)
        }
    }
}
