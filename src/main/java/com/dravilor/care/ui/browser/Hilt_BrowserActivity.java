/*
 * Gives BrowserActivity its Hilt setup. The constructor registers a BrowserActivityContextListener
 * that injects the activity once a context exists, and generatedComponent builds that listener's
 * injector component lazily.
 */
package com.dravilor.care.ui.browser;

import androidx.lifecycle.ViewModelProvider;

import com.dravilor.care.ui.base.IntentProcessorsActivity;

public abstract class Hilt_BrowserActivity extends IntentProcessorsActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by BrowserActivityContextListener so that injection runs only once.
     */
    public boolean injected = false;

    public Hilt_BrowserActivity() {
        addOnContextAvailableListener(new BrowserActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent first calls create only
        // one ActivityComponentManager.
        if (componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
