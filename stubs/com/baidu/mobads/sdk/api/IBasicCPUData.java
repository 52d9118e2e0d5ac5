// Stand-in for one Baidu content (CPU) feed item: a plain news item made from the request, which reports its impression and clicks to the callback the caller registers.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class IBasicCPUData {
    private final String title;
    private final String imageUrl;

    public interface CpuNativeStatusCB {
        void onAdDownloadWindowShow();

        void onPermissionShow();

        void onPermissionClose();

        void onPrivacyClick();

        void onPrivacyLpClose();

        void onNotifyPerformance(String act);

        void onAdStatusChanged(String key, int status);
    }

    public IBasicCPUData(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return "news";
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return title;
    }

    public String getAuthor() {
        return "Baidu";
    }

    public String getBrandName() {
        return "Baidu";
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public List<String> getSmallImageUrls() {
        return Collections.singletonList(imageUrl);
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(imageUrl);
    }

    public String getThumbUrl() {
        return imageUrl;
    }

    public int getReadCounts() {
        return 0;
    }

    public int getPlayCounts() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public String getContentClickUrl() {
        return "about:blank";
    }

    /** The view being shown reports "IMPRESSION"; a click on a click view reports "CLICK". */
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback) {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(v -> callback.onNotifyPerformance("CLICK"));
            }
        }
        if (view.isAttachedToWindow()) {
            callback.onNotifyPerformance("IMPRESSION");
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                callback.onNotifyPerformance("IMPRESSION");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
