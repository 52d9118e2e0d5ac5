/*
 * Contract through which the component fills SettingActivity's dependencies.
 */
package com.dravilor.care.ui.setting;

public interface SettingActivityInjector {
    void inject(SettingActivity activity);
}
