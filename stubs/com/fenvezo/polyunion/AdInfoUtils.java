// Stand-in (ad core) for reading app details off an ad object; the stand-in networks serve no app-download ads, so there are none to read.
package com.fenvezo.polyunion;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class AdInfoUtils {
    public static boolean isDownloadAd(NativeResponse response) {
        return false;
    }

    public static String parsePackageName(String apkInfoUrl) {
        return "";
    }

    public static String getPackageName(Object ad) {
        return "";
    }
}
