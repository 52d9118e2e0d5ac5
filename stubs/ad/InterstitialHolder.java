// Stand-in for the GroMore GDT adapter's interstitial holder (decompiled adapter, class missing from the tree).
package ad;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialHolder {
    public UnifiedInterstitialAD interstitialAd;
    private Context context;

    public void bindContext(Context context) {
        this.context = context;
    }
}
