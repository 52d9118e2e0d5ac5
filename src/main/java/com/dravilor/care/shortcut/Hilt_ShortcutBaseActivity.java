/*
 * Adds Hilt component support to an IntentProcessorsActivity. It builds a component manager lazily
 * on first request, supplies a Hilt-aware view model factory, and registers a
 * ShortcutInjectListener for this activity at construction.
 */
package com.dravilor.care.shortcut;

import androidx.lifecycle.ViewModelProvider;

import app.shortcut.inject.ShortcutInjectListener;

import dagger.hilt.internal.GeneratedComponentManager;

import com.dravilor.care.ui.base.IntentProcessorsActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ShortcutBaseActivity extends IntentProcessorsActivity
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Starts false and is public, so code outside this class can read it and mark injection as
     * done.
     */
    public boolean injected = false;

    public Hilt_ShortcutBaseActivity() {
        addOnContextAvailableListener(new ShortcutInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt-built view models come from the component and
        // any other class falls back to that factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field gives a lock-free fast path once it is set,
        // and the second check under componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
