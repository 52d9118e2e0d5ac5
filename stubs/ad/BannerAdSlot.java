// Stand-in for the GroMore GDT adapter's banner slot (decompiled adapter, class missing from the tree): holds the banner, its price and the GroMore callback.
package ad;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class BannerAdSlot {
    public final BannerAdManager bannerAdManager;
    public UnifiedBannerView bannerView;
    public Function<SparseArray<Object>, Object> mGMAd;
    public boolean resultNotified;
    private double cpm;
    private String cpmLevel;

    public BannerAdSlot(BannerAdManager bannerAdManager) {
        this.bannerAdManager = bannerAdManager;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }

    public void setCpmLevel(String cpmLevel) {
        this.cpmLevel = cpmLevel;
    }

    public Object buildResult() {
        Map<String, Object> result = new HashMap<>();
        result.put("cpm", cpm);
        result.put("cpm_level", cpmLevel);
        return result;
    }
}
