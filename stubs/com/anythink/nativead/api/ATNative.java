// Stand-in for the TopOn native loader: makeAdRequest readies one plain ad for the placement and answers onNativeAdLoaded at once; nothing is fetched.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATShowConfig;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Deque<NativeAd> ready = new ArrayDeque<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        ready.add(new NativeAd(placementId, "android.resource://" + context.getPackageName() + "/drawable/ad_placeholder"));
        listener.onNativeAdLoaded();
    }

    /** Hands out the ready ads one at a time, then null. */
    public NativeAd getNativeAd(ATShowConfig showConfig) {
        return ready.poll();
    }
}
