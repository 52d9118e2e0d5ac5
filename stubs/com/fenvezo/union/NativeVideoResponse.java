// Stand-in for a Fenvezo union native ad: a plain large-image item with a title made from the slot and a local placeholder image.
package com.fenvezo.union;

import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONArray;

public class NativeVideoResponse {
    private final String title;
    private final String imageUrl;

    public NativeVideoResponse(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return title;
    }

    public String getImg_url() {
        return imageUrl;
    }

    public String getLogo_url() {
        return imageUrl;
    }

    public JSONArray getImgUrls() {
        return new JSONArray().put(imageUrl);
    }

    /** 1: a large image. */
    public int getNative_type() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setAdImpression(ViewGroup container, Context context, String appId, String slotId) {
    }

    /** Returns the landing page to open; the plain item has none. */
    public String setAdClick(Context context) {
        return "";
    }
}
