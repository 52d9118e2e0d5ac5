/*
 * Process-wide singleton for prefetching native ads. It stores request configs by slot id and
 * starts a listener-less NativeAd load for each, while adsMap holds the cached ads per slot that
 * NativeAd.requestAdFailed reads.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.CachedAd;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NativeCachedAdUtil {
    public final ConcurrentHashMap<String, List<CachedAd>> adsMap;
    public ConcurrentHashMap<String, AdRequestConfig> requestConfigs;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NativeCachedAdUtil nativeCachedAdUtil;

    private NativeCachedAdUtil() {
        adsMap = new ConcurrentHashMap<>();
        requestConfigs = new ConcurrentHashMap<>();
    }

    public static NativeCachedAdUtil getInstance() {
        if (nativeCachedAdUtil == null) {
            synchronized (NativeCachedAdUtil.class) {
                if (nativeCachedAdUtil == null) {
                    nativeCachedAdUtil = new NativeCachedAdUtil();
                }
            }
        }
        return nativeCachedAdUtil;
    }

    public void cacheAd(Context context, List<AdRequestConfig> configs) {
        if (context == null) return;

        // All configs are registered before any load starts; a repeated slot id keeps the last
        // config in the map, but each config is still loaded.
        for (int i = 0; i < configs.size(); i++) {
            requestConfigs.put(configs.get(i).getSlotId(), configs.get(i));
        }

        for (int i = 0; i < configs.size(); i++) {
            // The caller's config object is changed to a 10000 ms timeout before its load starts.
            configs.get(i).setRequestTimeout(10000L);
            (new NativeAd(context.getApplicationContext(), configs.get(i))).requestCachedAd(true);
        }
    }

    public void cacheAd(Context context, AdRequestConfig config) {
        if (context == null) return;

        requestConfigs.put(config.getSlotId(), config);
        config.setRequestTimeout(10000L);
        (new NativeAd(context.getApplicationContext(), config)).requestCachedAd(true);
    }
}
