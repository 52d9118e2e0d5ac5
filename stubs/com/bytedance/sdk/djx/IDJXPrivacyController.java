// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx): what the host lets the SDK read.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {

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
