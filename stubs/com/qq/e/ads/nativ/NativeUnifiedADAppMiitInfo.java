// Stand-in for the GDT download-ad app info.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getVersionName();
}
