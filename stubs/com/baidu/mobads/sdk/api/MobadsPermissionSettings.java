// Stand-in for the Baidu Mobads permission switches; the stand-in reads no device data.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
