// Stand-in (ad core) for the locally cached DSP list of a slot; the stand-in caches none, so every request asks afresh.
package com.fenvezo.polyunion;

import android.content.Context;

public class LocalCacheLookup {
    public String lookup(Context context, String slotId) {
        return "";
    }
}
