// Stand-in (ad core) for the answer to a DSP-list request.
package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.AdReporter;

public interface DspInfoBack {
    void onDspInfosBack(AdReporter response, long serverTime, int errorKind);

    void onError(String error, String sourceName, int errorCode, int errorKind, long serverTime);
}
