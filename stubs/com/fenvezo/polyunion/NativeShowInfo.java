// Stand-in (ad core) for what an interstitial shows: an express view, or a native ad's title, text and images.
package com.fenvezo.polyunion;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvezo.polyunion.view.NativeAdsResponse;

public class NativeShowInfo {
    private final NativeAdsResponse response;
    private final View expressView;
    private final String title;
    private final Bitmap image;

    public NativeShowInfo(NativeAdsResponse response, String title, String desc, int interactionType, String imageUrl, String logoUrl,
                          Bitmap image, Bitmap logo, boolean showCountdown, int countdownTime) {
        this.response = response;
        this.expressView = null;
        this.title = title;
        this.image = image;
    }

    public NativeShowInfo(NativeAdsResponse response, View expressView, boolean showCountdown, int countdownTime) {
        this.response = response;
        this.expressView = expressView;
        this.title = null;
        this.image = null;
    }

    public NativeAdsResponse getResponse() {
        return response;
    }

    public View getExpressView() {
        return expressView;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImage() {
        return image;
    }
}
