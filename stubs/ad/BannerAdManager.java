// Stand-in for the GroMore GDT adapter's banner manager (decompiled adapter, class missing from the tree).
package ad;

public final class BannerAdManager {
    public final AdBridge adBridge = new AdBridge();
}
