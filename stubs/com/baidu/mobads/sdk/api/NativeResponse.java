// Stand-in for a Baidu self-render ad response, as the ad core reads and binds it.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    enum MaterialType {
        NORMAL, VIDEO, HTML;

        public static MaterialType parse(String value) {
            for (MaterialType type : values()) {
                if (type.name().equalsIgnoreCase(value)) return type;
            }
            return null;
        }
    }

    interface AdDislikeListener {
        void onDislikeClick();
    }

    interface AdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    String getAdMaterialType();

    String getAppPackage();

    String getAppVersion();

    String getPublisher();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    int getDownloadStatus();

    void setAdPrivacyListener(AdDownloadWindowListener listener);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);
}
