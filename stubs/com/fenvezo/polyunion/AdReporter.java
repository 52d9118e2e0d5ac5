// Stand-in (ad core) for the DSP-list answer: which networks to try for a slot, in order, and how.
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.bean.AdSource;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReporter {
    private final List<AdItem> adItems;
    private final int adParallel;

    public AdReporter(List<AdItem> adItems, int adParallel) {
        this.adItems = adItems;
        this.adParallel = adParallel;
    }

    public List<AdItem> getAdItems() {
        return adItems;
    }

    /** 2: try the items one at a time; 1 or 3: all together. */
    public int getAdParallel() {
        return adParallel;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getSourceName() {
        return "";
    }

    /** 1 asks for one more request after the result is reported. */
    public int getRetryState() {
        return 0;
    }

    /** One network to try for a slot; its events go to AdEventTracker. */
    public static class AdItem {
        private final String appId;
        private final String slotId;
        private final AdSource adSource;
        private boolean cached;

        public AdItem(String appId, String slotId, AdSource adSource) {
            this.appId = appId;
            this.slotId = slotId;
            this.adSource = adSource;
        }

        public String getAppId() {
            return appId;
        }

        public String getSlotId() {
            return slotId;
        }

        public AdSource getAdSource() {
            return adSource;
        }

        public int getSdkType() {
            return adSource.getCode();
        }

        public String getInitConfig() {
            return "";
        }

        public void setCached(boolean cached) {
            this.cached = cached;
        }

        /** 0: self-render; 1: express. */
        public int getStyle() {
            return 0;
        }

        /** Clicks before the ad asks to be removed; 0 never. */
        public int getClickCount() {
            return 0;
        }

        public void reportImpression(Context context, JSONObject extras) {
            AdEventTracker.report(context, this, "AD_IMPRESSION", null, extras);
        }

        public void reportViewable(Context context) {
            AdEventTracker.report(context, this, "AD_VIEWABLE", null, null);
        }

        public void reportClick(Context context, int clickSize, JSONObject extras) {
            AdEventTracker.report(context, this, "AD_CLICK", null, extras);
        }

        public void reportClose(Context context, JSONObject extras) {
            AdEventTracker.report(context, this, "AD_CLOSE", null, extras);
        }

        public void reportDislike(Context context, JSONObject extras, String reason) {
            Map<String, String> data = new HashMap<>();
            data.put("reason", reason);
            AdEventTracker.report(context, this, "AD_DISLIKE", data, extras);
        }
    }
}
