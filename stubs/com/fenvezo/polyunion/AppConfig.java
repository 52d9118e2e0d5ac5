// Stand-in (ad core) for the settings AdView.initSDK stores.
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.view.InitSDKConfig;

public final class AppConfig {
    private static String appId = "";
    private static int[] allowedNetworkType = new int[0];
    private static boolean debug;

    public static void init(Context context, InitSDKConfig config) {
        appId = config.getAppId();
        allowedNetworkType = config.getAPIDirectDownloadNetworkTypes();
        debug = config.isDebug();
    }

    public static String getAppId() {
        return appId;
    }

    public static int[] getAllowedNetworkType() {
        return allowedNetworkType;
    }

    public static boolean isDebug() {
        return debug;
    }
}
