// Stand-in for the Baidu novel SDK's setup: attaching marks it initialised.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class NovelSDKConfig {
    private static boolean initialized;

    public static void attachBaseContext(Context context, String appsid, String appName) {
        initialized = true;
    }

    public static boolean isInitNovelSDK() {
        return initialized;
    }
}
