// Stand-in for a Pangle express ad: render() builds a plain view titled "Ad <slot>" and answers onRenderSuccess; show, click and dislike come from that view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final String codeId;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressView;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int code, int extra);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.codeId = slot.getCodeId();
    }

    public void render() {
        FrameLayout view = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("Ad " + codeId);
        view.addView(title);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.GRAY);
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "Not interested", false);
            }
        });
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked(v, 3);
        });
        TTNativeAd.whenShown(view, () -> {
            if (interactionListener != null) interactionListener.onAdShow(view, 3);
        });
        expressView = view;
        if (interactionListener != null) interactionListener.onRenderSuccess(view, -1, -2);
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public void destroy() {
        expressView = null;
    }
}
