/*
 * Prepares a CSJ splash "click eye" hand-off when an activity opens. The shared
 * SplashClickEyeManager decides whether the feature applies and runs its two-activity animation on
 * the activity's decor view and content view. When that animation ends, the ad's click-eye view is
 * shown in the decor view. A SplashClickEyeHolder registered on the ad removes that view on close
 * and clears the manager's static splash data. showBetweenActivityCard only delegates to
 * BetweenActivityCardManager.
 */
package com.fenvezo.polyunion.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.polyunion.listener.Callback;
import com.fenvezo.polyunion.BetweenActivityCardManager;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashUtils {

    private static View addSplashClickEyeView(final Activity activity) {
        // A finishing activity gets no view, and the caller then skips the transition override.
        if (activity.isFinishing())//避免在finish时再添加动画
            return null;
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance(activity);
        // The ad is read once here and captured by the callback, so animationEnd shows the ad that
        // was current when the animation started.
        final CSJSplashAd splashAd = splashClickEyeManager.getSplashAd();
        return splashClickEyeManager.startSplashClickEyeAnimationInTwoActivity((ViewGroup) activity.getWindow().getDecorView(),
                (ViewGroup) activity.findViewById(android.R.id.content), new SplashClickEyeManager.AnimationCallBack() {
                    @Override
                    public void animationStart(int animationTime) {
                    }

                    @Override
                    public void animationEnd() {// 在其中添加开屏点睛的view
                        splashAd.showSplashClickEyeView((ViewGroup) activity.getWindow().getDecorView());
                    }
                });
    }


    /***
     * 在需要添加开屏点睛的Activity启动时，使用本方法初始化点睛所需的数据
     *
     * @param activity 初始化点睛数据的activity
     */
    public static void initSplashClickEyeData(final Activity activity) {
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance(activity);
        if (splashClickEyeManager.isSupportSplashClickEye()) {
            View view = addSplashClickEyeView(activity);
            if (view != null) {
                // Runs only when a view was added, and turns off the activity's enter and exit
                // transition animations.
                activity.overridePendingTransition(0, 0);
            }
            CSJSplashAd splashAd = splashClickEyeManager.getSplashAd();
            // The holder is created even when view is null; its close handler then only clears the
            // manager data.
            SplashClickEyeHolder holder = new SplashClickEyeHolder(view, splashAd, activity);
            if (splashAd != null) {
                // The listener is registered only when the manager still holds an ad.
                splashAd.setSplashClickEyeListener(holder);
            }
        }
    }



    public static void showBetweenActivityCard(Activity activity, Callback callback) {
        BetweenActivityCardManager.getInstance().show(activity, callback);
    }


    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Soft references keep the holder from being what keeps the view and ad in memory; either
         * may read as null later.
         */
        private SoftReference<View> splashViewRef;
        private SoftReference<CSJSplashAd> splashAdRef;
        private Activity activity;

        public SplashClickEyeHolder(View view, CSJSplashAd splashAd, Activity activity) {
            splashViewRef = new SoftReference<>(view);
            this.splashAdRef = new SoftReference<>(splashAd);
            this.activity = activity;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {

        }

        @Override
        public void onSplashClickEyeClick() {

        }

        @Override
        public void onSplashClickEyeClose() {
            // Both refs are dropped after removal, so a second close skips the view work but still
            // clears the manager data.
            if (splashViewRef != null) {
                if (splashViewRef.get() != null) {
                    splashViewRef.get().setVisibility(View.GONE);
                    UIUtils.removeFromParent(splashViewRef.get());
                    splashViewRef = null;
                    splashAdRef = null;
                }
            }
            // Runs whether or not a view was removed.
            SplashClickEyeManager.getInstance(activity).clearCSJSplashStaticData();
        }
    }
}
