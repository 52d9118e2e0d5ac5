// Stand-in for the GDT SDK entry point: init and start answer success.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static final GDTADManager manager = new GDTADManager();

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        if (listener != null) listener.onStartSuccess();
    }

    public static GDTADManager getGDTAdManger() {
        return manager;
    }
}
