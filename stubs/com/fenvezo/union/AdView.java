// Stand-in for the Fenvezo union SDK's entry class: its set-up calls succeed and change nothing in the stand-in.
package com.fenvezo.union;

import android.content.Context;

public class AdView {
    public static void setAllowedNetworkType(int[] networkTypes) {
    }

    public static void preLoad(Context context, String clientId, String channelId, OaidProvider oaidProvider) {
    }

    public static void setLogSwitch(boolean on) {
    }

    public static void setIsDebug(boolean debug) {
    }
}
