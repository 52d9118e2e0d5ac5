// Stand-in (ad core) for the events a native ad response passes on.
package com.fenvezo.polyunion.listener;

import android.view.View;

public interface NativeAdsResponseListener {
    void onAdClick(String clickUrl);

    void onAdShow();

    void onAdClose(String reason);

    void onDislikeDialogShow();

    void onError(String error);

    void onExpressRenderSuccess(View adView, float width, float height);

    void onExpressRenderFail(String error);

    void onExpressRenderTimeout();

    void onDownloadConfirmDialogDismissed();
}
