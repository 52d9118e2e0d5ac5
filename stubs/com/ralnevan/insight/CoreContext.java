// Stand-in for the crash SDK's core context (com.ralnevan.insight.CoreContext): it hands back the
// common parameters, whose device id a test or start command may set.
package com.ralnevan.insight;

public final class CoreContext {
    private static final CommonParams COMMON_PARAMS = new CommonParams();

    public static CommonParams getCommonParams() {
        return COMMON_PARAMS;
    }

    public static final class CommonParams {
        public static volatile String deviceId = "";

        public String getDeviceId() {
            return deviceId;
        }
    }
}
