// Stand-in for the TopOn device-id provider the app implements.
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevOaid();

    String getDevGaid();

    String getDevImei();
}
