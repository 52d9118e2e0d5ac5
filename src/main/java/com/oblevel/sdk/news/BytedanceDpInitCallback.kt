/*
 * Chains two init steps: on success it runs the Djx init, and only when that also succeeds does it
 * run the Dp init; a failure at either step posts 0 to the Dsp status.
 */
package com.oblevel.sdk.news

import com.oblevel.sdk.news.utils.SdkAppInstance

internal class BytedanceDpInitCallback(
    private val assetsFileName: String,
    private val debug: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            // This lambda's status shadows the outer one and holds the Djx result.
            OblevelNewsSdk.initBytedanceDjxInternal(assetsFileName, debug) { status ->
                if(status){
                    OblevelNewsSdk.initBytedanceDpInternal(assetsFileName, debug)
                }else{
                    SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(0)
                }
            }
        } else {
            SdkAppInstance.appViewModel.bytedanceDspInitStatus.postValue(0)
        }
    }
}
