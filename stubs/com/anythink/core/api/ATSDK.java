// Stand-in for the TopOn SDK entry point: init and start succeed at once; the settings change nothing in the stand-in.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public final class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
    }

    public static void setChannel(String channel) {
    }

    public static void initCustomMap(Map<String, Object> map) {
    }
}
