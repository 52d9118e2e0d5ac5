/*
 * Lists the ad providers this library can route to. Each provider has a numeric code, a name and a
 * probe class, and counts as installed only if that class loads. The installed check runs lazily
 * by reflection and is cached on the constant. The initialized flag is a mutable per-constant
 * value that any caller can set and read.
 */
package com.fenvezo.polyunion.bean;

public enum AdSource {
    FENVEZO(0, "fenvezo", "com.fenvezo.union.AdView"),
    BAIDU(32,"baidu", "com.baidu.mobads.sdk.api.AdView"),
    GDT(34, "gdt", "com.qq.e.comm.managers.GDTAdSdk"),
    TOUTIAO(57,"toutiao", "com.bytedance.sdk.openadsdk.TTAdSdk"),
    KUAISHOU(85,"kuaishou", "com.kwad.sdk.api.KsAdSDK"),
    EC(1000,"ecommerce", "com.fenvezo.sdk.ecommerce.FenveZoEC");
    private final int code;
    private final String sourceName;
    private final String className;
    /**
     * Null means the class has not been probed yet; after the first check it holds the result for
     * the life of the constant.
     */
    private Boolean installedCache = null;

    private boolean initialized = false;

    AdSource(int code,String sourceName, String className) {
        this.code = code;
        this.sourceName = sourceName;
        this.className = className;
    }

    public static AdSource getAdSourceByCode(int code) {
        for (AdSource tmp : values()) {
            // Both conditions must hold, so a known code whose provider is not installed also
            // yields null.
            if (code == tmp.code && tmp.isAdSourceInstalled()) {
                return tmp;
            }
        }
        return null;
    }

    public boolean isAdSourceInstalled() {
        if (installedCache == null) {
            installedCache = isClassAvailable(className);
        }
        return installedCache;
    }

    private boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAdSource(int errorCode, AdSource adSource) {
        return errorCode == adSource.code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return sourceName;
    }


    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
