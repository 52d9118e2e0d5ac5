// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp.DPSdk). Nothing is fetched: start
// succeeds once init has run (and fails before it), and the factory builds plain widgets from
// their requests (see DPWidgetFactoryImpl).
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static Context context;
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactoryImpl();

    private DPSdk() {
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        DPSdk.context = context.getApplicationContext();
    }

    public static void start(StartListener listener) {
        if (context == null) {
            listener.onStartComplete(false, "DPSdk.init was not called");
        } else {
            listener.onStartComplete(true, "success");
        }
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
