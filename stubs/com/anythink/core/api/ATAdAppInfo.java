// Stand-in for the TopOn download-ad app info.
package com.anythink.core.api;

public interface ATAdAppInfo {
    String getAppName();

    String getAppVersion();

    String getPublisher();

    String getAppPermissonUrl();

    String getAppPrivacyUrl();
}
