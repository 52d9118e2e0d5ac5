// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): init only records its settings;
// nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;
    public static boolean initialized;
    public static boolean logEnabled;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** The device id (the Android id) and the MAC address, which apps cannot read: "". */
    public static String[] getTestDeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new String[]{id != null ? id : "", ""};
    }
}
