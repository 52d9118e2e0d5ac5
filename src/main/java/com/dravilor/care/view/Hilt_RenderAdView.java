package com.dravilor.care.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for RenderAdView that builds its view component from the hosting activity's and injects itself once,
 * while the view is constructed.
 */
public abstract class Hilt_RenderAdView extends FrameLayout
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    public Hilt_RenderAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the subclass's initialisers, so injected fields are set when they run.
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        // Without fragment bindings, the parent is the first GeneratedComponentManager context
        // found by unwrapping the view's context: the activity.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((RenderAdViewInjector) this.generatedComponent()).inject((RenderAdView) this);
        }
    }
}
