// Stand-in for the Pangle splash ad's click-eye (small window) part.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public class CSJSplashAd {
    private SplashClickEyeListener clickEyeListener;

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup decorView) {
        if (clickEyeListener != null) clickEyeListener.onSplashClickEyeReadyToShow(this);
    }
}
