// Stand-in for the GroMore base class of a custom network's init loader.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> localExtra);

    /** Tells GroMore the network is ready; the stand-in has nothing waiting on it. */
    public final void callInitSuccess() {
    }
}
