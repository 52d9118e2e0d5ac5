// Stand-in for the Fenvezo union SDK's device-info store; the stand-in keeps none, so there is nothing to remove.
package com.fenvezo.union.util;

import android.content.Context;

public final class DeviceUtil {
    public static void removeDeviceInfo(Context context) {
    }
}
