/*
 * Relays the DPSdk start outcome, message first and success flag second, to OblevelNewsSdk's
 * companion.
 */
package com.oblevel.sdk.news;

import com.bytedance.sdk.dp.DPSdk;

public final class NewsStartListener implements DPSdk.StartListener{

    @Override
    public final void onStartComplete(boolean isSuccess, String msg) {
        OblevelNewsSdk.Companion.notifyBytedanceDpResult(msg,isSuccess);
    }

}
