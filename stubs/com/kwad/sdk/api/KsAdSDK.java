// Stand-in for the Kuaishou SDK entry point: init succeeds and the load manager serves plain local pages.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setThemeMode(int mode) {
    }

    public static void setPersonalRecommend(boolean personal) {
    }
}
