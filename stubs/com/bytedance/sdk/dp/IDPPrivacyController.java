// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): what the host lets the SDK read.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {

    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }
}
