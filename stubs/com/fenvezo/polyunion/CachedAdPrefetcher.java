// Stand-in (ad core) for serving a cached-mode load: the stand-in keeps no ads ahead, so it loads in real time.
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.view.NativeAd;

public class CachedAdPrefetcher {
    public void prefetch(Context context, String slotId, NativeAd nativeAd) {
        nativeAd.requestCachedAd(false);
    }
}
