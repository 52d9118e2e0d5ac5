// Stand-in for the Pangle content SDK (com.bytedance.sdk.dp): the request of a video card.
package com.bytedance.sdk.dp;

import android.app.Activity;

public final class DPWidgetVideoCardParams {

    /** Told which reason the user picked when disliking the card. */
    public interface DislikeListener {
        void onSelected(String reason);
    }

    boolean hideTitle;
    int cardHeight;
    IDPAdListener adListener;
    IDPVideoCardListener listener;
    Activity dislikeActivity;
    DislikeListener dislikeListener;

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public DPWidgetVideoCardParams hideTitle(boolean hide) {
        hideTitle = hide;
        return this;
    }

    public DPWidgetVideoCardParams cardHeight(int height) {
        cardHeight = height;
        return this;
    }

    public DPWidgetVideoCardParams adListener(IDPAdListener listener) {
        adListener = listener;
        return this;
    }

    public DPWidgetVideoCardParams listener(IDPVideoCardListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetVideoCardParams dislikeListener(Activity activity, DislikeListener listener) {
        dislikeActivity = activity;
        dislikeListener = listener;
        return this;
    }
}
