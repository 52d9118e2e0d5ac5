// Stand-in for the GroMore info on the network that filled an ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;

    public MediationAdEcpmInfo(String sdkName, String slotId) {
        this.sdkName = sdkName;
        this.slotId = slotId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }
}
