// Stand-in for the GroMore GDT adapter's splash wrapper (decompiled adapter, class missing from the tree): holds the splash ad and its price.
package ad;

import com.qq.e.ads.splash.SplashAD;

public final class SplashAdWrapper {
    public final SplashAD splashAd;
    private final int price;

    public SplashAdWrapper(SplashAD splashAd, int price) {
        this.splashAd = splashAd;
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public double getCpm() {
        return price;
    }
}
