// Stand-in for the GDT SDK version query.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "0";
    }
}
