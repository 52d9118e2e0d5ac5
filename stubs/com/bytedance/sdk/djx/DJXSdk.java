// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx.DJXSdk). Nothing is fetched: start
// succeeds once init has run (and fails before it), and the factory builds plain widgets from
// their requests (see DJXWidgetFactoryImpl).
package com.bytedance.sdk.djx;

import android.content.Context;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }

    private static Context context;
    private static boolean started;
    private static final IDJXWidgetFactory FACTORY = new DJXWidgetFactoryImpl();

    private DJXSdk() {
    }

    public static void init(Context context, String configName, DJXSdkConfig config) {
        DJXSdk.context = context.getApplicationContext();
    }

    public static void start(StartListener listener) {
        if (context == null) {
            listener.onStartComplete(false, "DJXSdk.init was not called", new DJXError(-1, "not initialised"));
        } else {
            started = true;
            listener.onStartComplete(true, "success", null);
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }
}
