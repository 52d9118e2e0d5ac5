// Stand-in (ad core) for loading a slot from the network a DSP item names: the union's own network answers at once with plain ads made from the request; other networks are passed over.
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAd;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.union.NativeVideoResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {
    private static final NativeAdLoader instance = new NativeAdLoader();

    public static NativeAdLoader getInstance() {
        return instance;
    }

    public void loadAd(NativeAd nativeAd, Context context, AdRequestConfig config, AdReporter.AdItem item, int adParallel,
                       boolean cached, boolean dspAgain) {
        if (item.getAdSource() != AdSource.FENVEZO) {
            nativeAd.requestNextDsp("no ad from " + item.getAdSource().getName());
            return;
        }
        String image = "android.resource://" + context.getPackageName() + "/drawable/ad_placeholder";
        List<NativeAdsResponse> responses = new ArrayList<>();
        for (int i = 0; i < config.getRequestAdCount(); i++) {
            NativeVideoResponse ad = new NativeVideoResponse("Ad " + item.getSlotId(), image);
            responses.add(NativeAdsResponse.fromFenvezo(context, ad, item));
        }
        nativeAd.reportResult(true);
        nativeAd.onAdReady(responses);
    }

    /** The stand-in loads the first item the same way; its DSP answers ask for one at a time anyway. */
    public void loadAds(NativeAd nativeAd, Context context, AdRequestConfig config, List<AdReporter.AdItem> items, int adParallel,
                        boolean cached, long timeoutMillis, boolean dspAgain) {
        loadAd(nativeAd, context, config, items.get(0), adParallel, cached, dspAgain);
    }
}
