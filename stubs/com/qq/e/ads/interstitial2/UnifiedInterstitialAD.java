// Stand-in for a GDT interstitial ad; only its release is called.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public void destroy() {
    }
}
