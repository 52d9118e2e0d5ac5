/*
 * Holds the options for an ad request, and only the nested Builder can create it because the
 * constructor is private. Each Builder method writes straight into one config instance and returns
 * the builder for chaining. build hands back that same instance, so builder calls made after build
 * still change the returned config. bannerInterval and the two splash timeouts ignore out-of-range
 * input and keep their previous values. A few getters normalize what they return, and three
 * setters let callers change fields after building.
 */
package com.fenvezo.polyunion.view;

import android.widget.RelativeLayout;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.NativeInterstialAdType;
import com.baidu.mobads.sdk.api.RequestParameters;

public class AdRequestConfig {
    public enum VideoAutoPlayPolicy {/*WiFi网络下自动播放*/WIFI, /*一直自动播放*/ALWAYS, /*禁止自动播放*/NEVER}

    /**
     * Defaults to an empty string rather than null.
     */
    private String slotId = "";
    /**
     * The three default-source fields stay null until setDefAdSourceParam fills them, and
     * isDefAdSourceParamValid checks them together.
     */
    private String defThirdAppId = null;
    private String defThirdSlotId = null;
    private AdSource defAdSource = null;
    private boolean tryOtherSource = true;
    private boolean videoVoiceOn = false;   //视频是否开启声音
    /**
     * Milliseconds; unlike the splash timeouts, the builder applies no range check here.
     */
    private long requestTimeout = 5000;
    private boolean showDownloadConfirmDialog = true; //点击下载弹出二次确认框
    private boolean wholeScreenClickable = false; //设置为true则整个广告可点击
    private boolean floatWindowAd;
    private boolean cache;
    private boolean confirmDownloadWhenNoWifi = true;
    /**
     * The raw value may be below 1; getRequestAdCount clamps it when read.
     */
    private int requestAdCount = 1;
    private int widthPx;
    private int heightPx;
    private int widthDp;
    private int heightDp;
    /**
     * Default returned by getAdSize unless AdSize replaces it.
     */
    private int adSize = 20151019;
    private boolean adNeedRemoveDuplicates = false;
    /**
     * Seconds; the builder only accepts 0 or 30 to 120.
     */
    private int bannerInterval = 0;
    private AdRequestConfig.VideoAutoPlayPolicy videoAutoPlayPolicy = VideoAutoPlayPolicy.ALWAYS;
    private long gdtSplashTimeoutMillis = 3600; // 默认3600毫秒，接收参数范围3000~5000
    /**
     * The builder also limits this to 3000 to 5000 milliseconds.
     */
    private long toutiaoSplashTimeoutMillis = 3600; // 默认3600毫秒
    private RelativeLayout splashContainer;
    private int expressViewAcceptedSizeWidth;
    private int expressViewAcceptedSizeHeight;
    private RequestParameters baiduNativeRequestParameters;
    /**
     * Holds the int taken from NativeInterstialAdType.getValue, not the enum itself.
     */
    private int nativeInterstialAdShowType = 1;
    private boolean showCountdown;
    private int countdownTime = 5;
    private boolean adDetailPageEnabled = true;
    private float jdAdAspectRatio = -1;    //jd 信息流广告宽高比(宽 / 高)
    private int cachedAdCount;
    private boolean openPageIsHomePage = false;
    private boolean nativeAd = true; //默认请求原生广告

    /**
     * True only if both ids are non-empty and the source is set and installed. For example, valid
     * ids with TOUTIAO whose probe class is absent give false.
     */
    public boolean isDefAdSourceParamValid() {
        if (!AdUtils.isNotEmpty(defThirdAppId) || !AdUtils.isNotEmpty(defThirdSlotId)) {
            return false;
        }
        if (defAdSource == null || !defAdSource.isAdSourceInstalled()) {
            return false;
        }
        return true;
    }

    private AdRequestConfig() {
    }

    public boolean confirmDownloadWhenNoWifi() {
        return confirmDownloadWhenNoWifi;
    }

    public int getAdSize() {
        return adSize;
    }

    public RequestParameters getBaiduNativeRequestParameters() {
        return baiduNativeRequestParameters;
    }

    public int getBannerInterval() {
        return bannerInterval;
    }

    public int getCachedAdCount() {
        return cachedAdCount;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public AdSource getDefAdSource() {
        return defAdSource;
    }

    public String getDefThirdAppId() {
        return defThirdAppId;
    }

    public String getDefThirdSlotId() {
        return defThirdSlotId;
    }

    public int getExpressViewAcceptedSizeHeight() {
        return expressViewAcceptedSizeHeight;
    }

    public int getExpressViewAcceptedSizeWidth() {
        return expressViewAcceptedSizeWidth;
    }

    public long getGdtSplashTimeoutMillis() {
        return gdtSplashTimeoutMillis;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getHeightPx() {
        return heightPx;
    }

    public float getJdAdAspectRatio() {
        return jdAdAspectRatio;
    }

    public int getNativeInterstialAdShowType() {
        return nativeInterstialAdShowType;
    }

    public int getRequestAdCount() {
        // Clamps the lower end only: requestCount(0) or -3 reads as 1, and 5 reads as 5.
        return requestAdCount < 1 ? 1 : requestAdCount;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public String getSlotId() {
        return slotId;
    }

    public RelativeLayout getSplashContainer() {
        return splashContainer;
    }

    public int getToutiaoSplashTimeoutMillis() {
        // Narrows the long to int; every value the builder accepts, 3000 to 5000, fits without
        // loss.
        return (int) toutiaoSplashTimeoutMillis;
    }

    public VideoAutoPlayPolicy getVideoAutoPlayPolicy() {
        return videoAutoPlayPolicy;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getWidthPx() {
        return widthPx;
    }

    public boolean isAdDetailPageEnabled() {
        return adDetailPageEnabled;
    }

    public boolean isAdNeedRemoveDuplicates() {
        return adNeedRemoveDuplicates;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isFloatWindowAd() {
        return floatWindowAd;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public boolean isShowCountdown() {
        return showCountdown;
    }

    public boolean isShowDownloadConfirmDialog() {
        return showDownloadConfirmDialog;
    }

    public boolean isTryOtherSource() {
        return tryOtherSource;
    }

    public boolean isVideoVoiceOn() {
        return videoVoiceOn;
    }

    public boolean isWholeScreenClickable() {
        return wholeScreenClickable;
    }

    public boolean ismOpenPageIsHomePage() {
        return openPageIsHomePage;
    }

    public static class Builder  {
        /**
         * The one instance that every setter mutates and build returns.
         */
        private AdRequestConfig config = new AdRequestConfig();

        public Builder() {
        }

        public Builder requestCount(int requestAdCount) {
            config.requestAdCount = requestAdCount;
            return this;
        }

        public Builder widthPX(int widthPx) {
            config.widthPx = widthPx;
            return this;
        }

        public Builder heightPX(int heightPx) {
            config.heightPx = heightPx;
            return this;
        }

        public Builder widthDp(int widthDp) {
            config.widthDp = widthDp;
            return this;
        }

        public Builder heightDp(int heightDp) {
            config.heightDp = heightDp;
            return this;
        }

        public Builder AdSize(int adSize) {
            config.adSize = adSize;
            return this;
        }

        @Deprecated
        public Builder setDefAdSourceParam(String defAppId, String defSlotId, AdSource adSource) {
            if (AdUtils.isNotEmpty(defAppId)) {
                config.defThirdAppId = defAppId;
            }
            if (AdUtils.isNotEmpty(defSlotId)) {
                config.defThirdSlotId = defSlotId;
            }
            if (adSource != null) {
                config.defAdSource = adSource;
            }
            return this;
        }

        public Builder tryOtherSources(boolean tryOtherSource) {
            config.tryOtherSource = tryOtherSource;
            return this;
        }

        public Builder videoAutoPlayPolicy(AdRequestConfig.VideoAutoPlayPolicy policy) {
            // No null check, so a null policy is stored as given and returned by
            // getVideoAutoPlayPolicy.
            config.videoAutoPlayPolicy = policy;
            return this;
        }

        public Builder isVideoVoiceOn(boolean videoVoiceOn) {
            config.videoVoiceOn = videoVoiceOn;
            return this;
        }

        public Builder requestTimeOutMillis(long requestTimeout) {
            config.requestTimeout = requestTimeout;
            return this;
        }

        public Builder showDownloadConfirmDialog(boolean showDownloadConfirmDialog) {
            config.showDownloadConfirmDialog = showDownloadConfirmDialog;
            return this;
        }

        public Builder showConfirmDownloadNoWifi(boolean show) {
            config.confirmDownloadWhenNoWifi = show;
            return this;
        }

        public Builder isWholeScreenClickable(boolean wholeScreenClickable) {
            config.wholeScreenClickable = wholeScreenClickable;
            return this;
        }

        public Builder isFloatWindowAd(boolean isFloatWindowAd) {
            config.floatWindowAd = isFloatWindowAd;
            return this;
        }

        public Builder isCache(boolean isCache) {
            config.cache = isCache;
            return this;
        }

        public Builder slotId(String slotId) {
            config.slotId = slotId;
            return this;
        }

        public AdRequestConfig build() {
            // Returns the live instance, not a copy; reusing the builder after build changes
            // configs already handed out.
            return config;
        }

        /**
         * 对多个原生广告进行去重操作
         */
        public Builder isAdNeedRemoveDuplicates(boolean isAdNeedRemoveDuplicates) {
            config.adNeedRemoveDuplicates = isAdNeedRemoveDuplicates;
            return this;
        }

        public Builder bannerInterval(int second) {
            // 0 and 30 to 120 are accepted, so 60 is stored. A value like 15 is silently dropped,
            // and the field keeps its previous value, 0 by default.
            if (second == 0 || (second >= 30 && second <= 120)) {
                config.bannerInterval = second;
            }
            return this;
        }

        public Builder gdtSplashTimeoutMillis(int millis) {
            // Out-of-range input, for example 2000, only logs an error and leaves the previous
            // value, 3600 by default.
            if (millis >= 3000 && millis <= 5000) {
                config.gdtSplashTimeoutMillis = millis;
            } else {
                Log.e("gdtSplashTimeoutMillis只接受3000~5000");
            }
            return this;
        }

        public Builder splashContainer(RelativeLayout splashContainer) {
            config.splashContainer = splashContainer;
            return this;
        }

        public Builder toutiaoSplashTimeoutMillis(int millis) {
            // Same range rule as the GDT timeout: 6000 logs an error and keeps 3600.
            if (millis >= 3000 && millis <= 5000) {
                config.toutiaoSplashTimeoutMillis = millis;
            } else {
                Log.e("toutiaoSplashTimeoutMillis只接受3000~5000");
            }
            return this;
        }

        public Builder isNativeAd(boolean isNativeAd) {
            config.nativeAd = isNativeAd;
            return this;
        }

        public Builder setExpressViewAcceptedSizeWidth(int expressViewAcceptedSizeWidth) {
            config.expressViewAcceptedSizeWidth = expressViewAcceptedSizeWidth;
            return this;
        }

        public Builder setExpressViewAcceptedSizeHeight(int expressViewAcceptedSizeHeight) {
            config.expressViewAcceptedSizeHeight = expressViewAcceptedSizeHeight;
            return this;
        }

        public Builder setBaiduNativeRequestParameters(RequestParameters parameters) {
            config.baiduNativeRequestParameters = parameters;
            return this;
        }

        public Builder setShowCountdown(boolean showCountdown) {
            config.showCountdown = showCountdown;
            return this;
        }

        public Builder setNativeInterstialAdShowType(NativeInterstialAdType type) {
            // type must be non-null because getValue is called on it directly.
            config.nativeInterstialAdShowType = type.getValue();
            return this;
        }

        public Builder setCountdownTime(int countdownTime) {
            // No range check; any int, including zero or negative, is stored.
            config.countdownTime = countdownTime;
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            config.adDetailPageEnabled = enable;
            return this;
        }

        public Builder setJDAdAspectRatio(float jdAdAspectRatio) {
            // The default of -1 stays until this is called; no check is made on the ratio.
            config.jdAdAspectRatio = jdAdAspectRatio;
            return this;
        }

        public Builder setCachedAdCount(int cachedAdCount) {
            config.cachedAdCount = cachedAdCount;
            return this;
        }

        public Builder setOpenPageIsHomePage(boolean openPageIsHomePage) {
            config.openPageIsHomePage = openPageIsHomePage;
            return this;
        }



    }

    /**
     * Unlike the builder, these setters change a config after build.
     */
    public void setNativeAd(boolean nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setRequestTimeout(long requestTimeout) {
        // No range check here either; the value is stored as given, as in requestTimeOutMillis.
        this.requestTimeout = requestTimeout;
    }
    public void setShowDownloadConfirmDialog(boolean showDownloadConfirmDialog) {
        this.showDownloadConfirmDialog = showDownloadConfirmDialog;
    }
}
