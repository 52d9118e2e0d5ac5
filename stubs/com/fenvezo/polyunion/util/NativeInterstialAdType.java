// Stand-in (ad core) for how a native interstitial is shown.
package com.fenvezo.polyunion.util;

public enum NativeInterstialAdType {
    POPUP(1), FULL_SCREEN(2);

    private final int value;

    NativeInterstialAdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
