// Stand-in for the TopOn info on the network that filled an ad.
package com.anythink.core.api;

public class ATAdInfo {
    private final String networkPlacementId;

    public ATAdInfo(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getNetworkName() {
        return "topon";
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }
}
