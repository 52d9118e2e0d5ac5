// Stand-in for the GroMore manager of a loaded native ad: ready, with dislike, express or self-render as the loader made it.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    private final boolean express;
    private final MediationAdEcpmInfo showEcpm;

    public MediationNativeManager(boolean express, String slotId) {
        this.express = express;
        this.showEcpm = new MediationAdEcpmInfo("pangle", slotId);
    }

    public boolean isReady() {
        return true;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean hasDislike() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
