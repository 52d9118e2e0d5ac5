// Stand-in (ad core) for an AdView's request reports: each report is kept as an event in AdEventTracker.
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdEventTracker;
import com.fenvezo.polyunion.AdReporter.AdItem;
import com.fenvezo.polyunion.AdRequestRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMonitor {
    public void sendDspInfoMonitor(Context context, List<AdItem> items, long serverTime, String appId, String slotId, String sourceName,
                                   int errorCode, String error, int errorKind) {
        Map<String, String> data = new HashMap<>();
        data.put("items", String.valueOf(items == null ? 0 : items.size()));
        data.put("error", error);
        AdEventTracker.report(context, null, "AD_DSP_INFO", data, null);
    }

    public void sendResMonitor(Context context, boolean success, AdRequestRecord current, List<AdRequestRecord> records, AdItem item,
                               String timeInfo, String appId, String slotId, String sourceName, int errorCode, int loadMode,
                               int errorKind, long prepareStartTime, Long firstRequestTime, long dspBackTime, long prepareDuration,
                               long dspRequestTime, long serverTime, long dspCostTime, String errMsg) {
        Map<String, String> data = new HashMap<>();
        data.put("success", String.valueOf(success));
        data.put("error", errMsg);
        data.put("attempts", String.valueOf(records));
        AdEventTracker.report(context, item, "AD_REQ_RESULT", data, null);
    }

    public void sendReqMonitor(Context context, int resType, String appId, String slotId, String sourceName, int errorCode, String error) {
        Map<String, String> data = new HashMap<>();
        data.put("type", String.valueOf(resType));
        AdEventTracker.report(context, null, "AD_REQ_STATUS", data, null);
    }
}
