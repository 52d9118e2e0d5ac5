// Stand-in for the Pangle download-ad compliance info (app name, version, developer, privacy and permission pages).
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class ComplianceInfo {
    private final String appName;
    private final String appVersion;
    private final String developerName;
    private final String privacyUrl;
    private final String permissionUrl;
    private final Map<String, String> permissionsMap;

    public ComplianceInfo(String appName, String appVersion, String developerName, String privacyUrl,
                          String permissionUrl, Map<String, String> permissionsMap) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
        this.permissionsMap = permissionsMap;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }
}
