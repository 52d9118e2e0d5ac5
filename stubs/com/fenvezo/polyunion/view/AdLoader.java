// Stand-in (ad core) for showing an AdView's ad from the network a DSP item names: a plain view titled "Ad <slot>" in the AdView (or its splash container); the stand-in has no interstitial or reward video ready.
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvezo.polyunion.AdReporter.AdItem;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.RewardVideoListener;

public class AdLoader {
    private final AdViewListener listener;
    private AdView adView;

    public AdLoader(AdViewListener listener, RewardVideoListener rewardVideoListener) {
        this.listener = listener;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public void loadAd(Context context, AdView adView, AdItem item, int adSize, AdRequestConfig config, FrameLayout splashRoot) {
        ViewGroup target = splashRoot != null ? splashRoot : adView;
        TextView view = new TextView(context);
        view.setText("Ad " + item.getSlotId());
        view.setOnClickListener(v -> item.reportClick(context, 0, null));
        target.addView(view);
        item.reportImpression(context, null);
        adView.sendRealResMonitor(true);
    }

    public int getSplashAdMaterialType() {
        return -1;
    }

    public void refreshBanner(Context context, int adSize, boolean requesting) {
    }

    public void onDetached() {
    }

    public void destroy(int adSize) {
        if (adView != null) adView.removeAllViews();
    }

    public void noticeEnd(int adSize, String reason) {
        if (listener != null) listener.onAdFailed(reason);
    }

    public boolean isInterstitialAdOk(int adSize) {
        return false;
    }

    public boolean isRewardVideoOk(int adSize) {
        return false;
    }

    public void showInterstitialAd(Activity activity, int adSize) {
    }

    public void showInterstitialAdByPopup(Activity activity, int adSize) {
    }

    public void showRewardVideoAd(Activity activity, int adSize) {
    }
}
