// Stand-in (ad core) for an ad cached for a slot, with the config it was cached with.
package com.fenvezo.polyunion;

import com.fenvezo.polyunion.view.AdRequestConfig;

public class CachedAd {
    private final AdRequestConfig requestConfig;
    private boolean requestedAgain;

    public CachedAd(AdRequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    public AdRequestConfig getRequestConfig() {
        return requestConfig;
    }

    public boolean isRequestedAgain() {
        return requestedAgain;
    }

    public void setRequestedAgain(boolean requestedAgain) {
        this.requestedAgain = requestedAgain;
    }
}
