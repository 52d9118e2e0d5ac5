/*
 * Holds the SDK's start-up settings in one object that only its nested Builder can create, since
 * the constructor is private. The Builder makes the config at once, and each setter writes
 * straight into it and returns the builder for chaining. Getters only read fields, and defaults
 * stay in place for anything never set.
 */
package com.fenvezo.polyunion.view;

import com.fenvezo.polyunion.FenveZoPolyConstant;
import com.fenvezo.union.OaidProvider;

public class InitSDKConfig {
    private String appId;
    private String ttAppName;
    private String ksAppName;
    private String hwAppName;
    //穿山甲素材加载页面样式配置
    private int ttAdLoadingPageTheme = 0;
    //穿山甲设置可允许下载apk的网络类型
    private int[] ttAllowedNetworkTypes = new int[]{FenveZoPolyConstant.NETWORK_TYPE_WIFI};
    //激励视频横竖屏设置
    private int rewardVideoScreenDirection = 1;
    //日志开关,默认关
    private boolean logSwitchOn = false;
    private boolean debug = false;
    //API广告允许直接下载的网络类型
    private int[] apiDirectDownloadNetworkTypes = new int[]{FenveZoPolyConstant.NETWORK_TYPE_WIFI};
    /**
     * Stays null unless setOaidProvider is called, so callers of getOaidProvider must allow for
     * null.
     */
    private OaidProvider oaidProvider = null;
    /**
     * channelId and clientId are not set in the constructor and default to null, unlike the four
     * name fields.
     */
    private String channelId;
    private String clientId;

    /**
     * The app id and the three app names start as empty strings, so their getters return "" rather
     * than null until a setter stores something; a setter given null stores null.
     */
    private InitSDKConfig() {
        appId = "";
        ttAppName = "";
        ksAppName = "";
        hwAppName = "";
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    public String getKsAppName() {
        return ksAppName;
    }

    public String getHwAppName() {
        return hwAppName;
    }

    /**
     * Returns the stored array itself, so a caller who changes its elements changes this config.
     */
    public int[] getAPIDirectDownloadNetworkTypes() {
        return apiDirectDownloadNetworkTypes;
    }

    public int getTtAdLoadingPageTheme() {
        return ttAdLoadingPageTheme;
    }

    public int[] getTtAllowedNetworkTypes() {
        return ttAllowedNetworkTypes;
    }

    public int getRewardVideoScreenDirection() {
        return rewardVideoScreenDirection;
    }

    public boolean isLogSwitchOn() {
        return logSwitchOn;
    }

    public OaidProvider getOaidProvider() {
        return oaidProvider;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public static class Builder {
        private InitSDKConfig config;

        public Builder() {
            config = new InitSDKConfig();
        }

        public Builder AppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder TTAppName(String tt_app_name) {
            config.ttAppName = tt_app_name;
            return this;
        }

        public Builder KSAppName(String ks_app_name) {
            config.ksAppName = ks_app_name;
            return this;
        }

        public Builder setHwAppName(String hwAppName) {
            config.hwAppName = hwAppName;
            return this;
        }

        /**
         * Keeps the varargs array as given. A call with no arguments stores an empty array,
         * replacing the one-element default with no network types.
         */
        public Builder setAPIDirectDownloadNetworkTypes(int... networkTypes) {
            config.apiDirectDownloadNetworkTypes = networkTypes;
            return this;
        }

        public Builder TTAdLoadingPageTheme(int theme) {
            config.ttAdLoadingPageTheme = theme;
            return this;
        }

        /**
         * Same storage rule as setAPIDirectDownloadNetworkTypes: the given array replaces the
         * one-element default, and an empty call leaves it empty.
         */
        public Builder TTAllowDownloadNetworkTypes(int... networkTypes) {
            config.ttAllowedNetworkTypes = networkTypes;
            return this;
        }

        public Builder RewardVideoScreenDirection(int direction) {
            config.rewardVideoScreenDirection = direction;
            return this;
        }

        public Builder LogSwitch(boolean logSwitch) {
            config.logSwitchOn = logSwitch;
            return this;
        }

        public Builder setOaidProvider(OaidProvider oaidProvider) {
            config.oaidProvider = oaidProvider;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channelId = channel;
            return this;
        }

        public Builder setClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        /**
         * Returns the builder's single instance rather than a copy, so building twice from one
         * Builder yields the same object, and later setter calls keep changing it.
         */
        public InitSDKConfig build() {
            return config;
        }
    }
}
