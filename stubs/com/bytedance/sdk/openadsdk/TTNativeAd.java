// Stand-in for a Pangle/GroMore native ad: a plain self-render item made from the slot (title "Ad <slot>", local placeholder image; the first of each two an app-download ad with its compliance info) that calls back the listeners the caller registers.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    protected final Context context;
    protected final String codeId;
    private final boolean appAd;
    private final MediationNativeManager mediationManager;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private MediationExpressRenderListener expressRenderListener;
    private View adView;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.codeId = slot.getCodeId();
        this.appAd = index % 2 == 0;
        this.mediationManager = new MediationNativeManager(false, codeId);
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public String getTitle() {
        return "Ad " + codeId;
    }

    public String getDescription() {
        return "Ad " + codeId;
    }

    public String getSource() {
        return "pangle";
    }

    public TTImage getIcon() {
        return new TTImage(placeholderUrl());
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(placeholderUrl()));
    }

    public int getImageMode() {
        return 3;
    }

    /** 4: an app download; 3: a landing page. */
    public int getInteractionType() {
        return appAd ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : 3;
    }

    public ComplianceInfo getComplianceInfo() {
        if (!appAd) return null;
        Map<String, String> permissions = new LinkedHashMap<>();
        permissions.put("android.permission.INTERNET", "Network access");
        return new ComplianceInfo("App " + codeId, "1.0", "Developer of App " + codeId,
                "data:text/html,Privacy%20policy%20of%20App%20" + codeId, "", permissions);
    }

    public View getAdView() {
        return adView;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        expressRenderListener = listener;
    }

    /** Builds the plain ad view and answers onRenderSuccess; show and click follow from the view. */
    public void render() {
        FrameLayout view = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(getTitle());
        view.addView(title);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.GRAY);
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "Not interested", false);
            }
        });
        view.setOnClickListener(v -> {
            if (expressRenderListener != null) expressRenderListener.onAdClick();
        });
        whenShown(view, () -> {
            if (expressRenderListener != null) expressRenderListener.onAdShow();
        });
        adView = view;
        if (expressRenderListener != null) expressRenderListener.onRenderSuccess(view, -1, -2, true);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> directDownloadViews, AdInteractionListener listener, MediationViewBinder viewBinder) {
        registerViewForInteraction(container, clickViews, creativeViews, listener);
    }

    /** Clicks on the given views answer onAdClicked/onAdCreativeClick; the container being shown answers onAdShow. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (view != null) view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        whenShown(container, () -> listener.onAdShow(this));
    }

    public void destroy() {
        adView = null;
    }

    protected String placeholderUrl() {
        return "android.resource://" + context.getPackageName() + "/drawable/ad_placeholder";
    }

    static void whenShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
