// Stand-in (ad core) for setting up an ad network before its first load: set-up succeeds at once.
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.InitCallback;

public class AdSdkInitializer {
    private static final AdSdkInitializer instance = new AdSdkInitializer();

    public static AdSdkInitializer getInstance(Context context) {
        return instance;
    }

    public void init(AdSource source, String appId, String initConfig, InitCallback callback) {
        source.setInitialized(true);
        callback.success();
    }
}
