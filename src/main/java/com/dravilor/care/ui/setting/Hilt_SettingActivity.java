/*
 * Base for SettingActivity, built on BaseTitleActivity. The constructor registers
 * SettingActivityContextListener, which on the first context callback sets the injected flag and
 * injects through the component. That component comes from generatedComponent(), which creates one
 * ActivityComponentManager lazily and returns its component on each call.
 */
package com.dravilor.care.ui.setting;

import androidx.lifecycle.ViewModelProvider;

import com.dravilor.care.ui.base.BaseTitleActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingActivity extends BaseTitleActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SettingActivity() {
        addOnContextAvailableListener(new SettingActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which it uses as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check under componentManagerLock: a thread that blocked here while
                // another created the manager finds it non-null and keeps that one.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

}
