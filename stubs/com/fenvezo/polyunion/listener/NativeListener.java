// Stand-in (ad core) for the native loader's answer to a NativeAd.
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.view.NativeAdsResponse;

import java.util.List;

public interface NativeListener {
    void onAdReady(List<NativeAdsResponse> responses);

    void onAdFailed(boolean reload, String message);
}
