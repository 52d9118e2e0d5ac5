// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): ad events inside dramas. The
// stand-in shows no ads, so none is reported.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXAdListener {

    public void onDJXAdRequest(Map<String, Object> map) {
    }

    public void onDJXAdRequestSuccess(Map<String, Object> map) {
    }

    public void onDJXAdRequestFail(int errorCode, String errorMsg, Map<String, Object> map) {
    }

    public void onDJXAdShow(Map<String, Object> map) {
    }

    public void onDJXAdClicked(Map<String, Object> map) {
    }
}
