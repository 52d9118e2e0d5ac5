// Stand-in (ad core) for the app's listener on a native interstitial ad.
package com.fenvezo.polyunion.listener;

public interface NativeInterstialAdListener {
    void onAdReady();

    void onError(String errorMsg);

    void onAdFailed(String msg);

    void onAdClick(String md5);

    void onAdShow();

    void onAdDismissed();

    void onDisLikeDialogShow();
}
