// Stand-in (ad core) for a NativeAd's request reports: each report is kept as an event in AdEventTracker.
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdEventTracker;
import com.fenvezo.polyunion.AdReporter.AdItem;
import com.fenvezo.polyunion.AdRequestRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReporter {
    public void reportDspInfo(Context context, List<AdItem> items, long responseTime, String appId, String slotId, String message,
                              int sourceCode, String error, int errorCode) {
        Map<String, String> data = new HashMap<>();
        data.put("items", String.valueOf(items == null ? 0 : items.size()));
        data.put("error", error);
        AdEventTracker.report(context, null, "AD_DSP_INFO", data, null);
    }

    public void reportResult(Context context, boolean success, AdItem item, String appId, String slotId, String timeInfo, String errorMsg,
                             List<AdRequestRecord> records, List<AdRequestRecord> responses, AdRequestRecord current,
                             boolean hasResponses, boolean cached, int cacheState, int errorCode, long loadStartTime,
                             Long firstRequestTime, long dspCallbackTime, long elapsedTime, long requestTime, long dspResponseTime,
                             String errorMessage, int sourceCode, long dspElapsedTime) {
        Map<String, String> data = new HashMap<>();
        data.put("success", String.valueOf(success));
        data.put("error", errorMsg);
        data.put("attempts", String.valueOf(responses));
        AdEventTracker.report(context, item, "AD_REQ_RESULT", data, null);
    }

    public void reportStatus(Context context, int reportType, String appId, String slotId, boolean cached, String errorMessage,
                             int sourceCode) {
        Map<String, String> data = new HashMap<>();
        data.put("type", String.valueOf(reportType));
        AdEventTracker.report(context, null, "AD_REQ_STATUS", data, null);
    }
}
