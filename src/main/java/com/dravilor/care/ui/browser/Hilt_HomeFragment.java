/*
 * Provides HomeFragment with Hilt support. It creates the context wrapper on first use, builds the
 * fragment component lazily, and injects members once through HomeFragmentInjector. Each onAttach
 * overload first ensures the wrapper exists and then injects if the injected flag is still false.
 * The wrapper is also what getContext returns and what the layout inflater is cloned with, so
 * fragment code and inflated views share one context.
 */
package com.dravilor.care.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravilor.care.ui.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ui.fragment.FragmentFlagReader;

public abstract class Hilt_HomeFragment extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built from the base context on the first initContextWrapper call and then reused for the
     * life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Assigned only alongside contextWrapper, so a true value guarantees a wrapper exists.
     */
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Trace after detach: with super.getContext() null and the flag false, this returns null;
        // with the flag true, initContextWrapper does nothing and the old wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Keys list the view model classes Hilt builds; any other class falls through to the
        // default factory.
        // Throws NullPointerException if the superclass returned no factory.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Read once, from the same base context the wrapper was created with, since this block
            // only runs while contextWrapper is null.
            disableGetContext = FragmentFlagReader.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field allows an unlocked read on later calls; the re-check under
        // componentLock keeps a race on the first call from creating two managers.
        if (componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper already exists for a different activity, because the wrapper is
        // never rebuilt and would otherwise point at the old host.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Setting the flag first keeps injection to a single run even when both onAttach overloads
        // are called during one attach.
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) this.generatedComponent()).inject(((HomeFragment) this));
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: wrapper first, then injection guarded by the flag.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) this.generatedComponent()).inject(((HomeFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context, so views inflated for this fragment get the Hilt
        // context rather than the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
