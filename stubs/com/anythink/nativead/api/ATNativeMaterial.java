// Stand-in for a TopOn self-render ad's material: a plain title "Ad <placement>" and a local placeholder image.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;

import java.util.Collections;
import java.util.List;

public class ATNativeMaterial {
    private final String title;
    private final String imageUrl;

    public ATNativeMaterial(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return title;
    }

    public String getCallToActionText() {
        return "";
    }

    public String getMainImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrlList() {
        return Collections.singletonList(imageUrl);
    }

    public String getAdType() {
        return "2";
    }

    public View getAdMediaView() {
        return null;
    }

    public int getNativeAdInteractionType() {
        return 0;
    }

    public ATAdAppInfo getAdAppInfo() {
        return null;
    }
}
