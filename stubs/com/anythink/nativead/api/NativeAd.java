// Stand-in for a loaded TopOn native ad: a plain self-render item; a shown container reports the impression and a tap on a click view reports the click.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;

    NativeAd(String placementId, String imageUrl) {
        adInfo = new ATAdInfo(placementId);
        material = new ATNativeMaterial("Ad " + placementId, imageUrl);
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    /** Puts the app's self-render view into the ad container unless it is already placed. */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        if (selfRenderView != null && selfRenderView.getParent() == null) {
            container.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView container, ATNativePrepareInfo info) {
        if (info != null && info.getClickViewList() != null) {
            for (View view : info.getClickViewList()) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onAdClicked(container, adInfo);
                });
            }
        }
        Runnable impressed = () -> {
            if (eventListener != null) eventListener.onAdImpressed(container, adInfo);
        };
        if (container.isAttachedToWindow()) {
            impressed.run();
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                impressed.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void onResume() {
    }

    public void destory() {
        eventListener = null;
    }
}
