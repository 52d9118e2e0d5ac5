// Stand-in (ad core) for the splash ad's small-window (click-eye) hand-over between activities; the stand-in shows no splash ad, so there is never one to hand over.
package com.fenvezo.polyunion.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeManager {
    private static final SplashClickEyeManager instance = new SplashClickEyeManager();
    private CSJSplashAd splashAd;

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    public static SplashClickEyeManager getInstance(Context context) {
        return instance;
    }

    public CSJSplashAd getSplashAd() {
        return splashAd;
    }

    public boolean isSupportSplashClickEye() {
        return splashAd != null;
    }

    public View startSplashClickEyeAnimationInTwoActivity(ViewGroup decorView, ViewGroup contentView, AnimationCallBack callBack) {
        return null;
    }

    public void clearCSJSplashStaticData() {
        splashAd = null;
    }
}
