package com.dravilor.care.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for FloatingReadView that injects it from the view component in the constructor, before the
 * subclass's own initialisation reads the injected fields.
 */
public abstract class Hilt_FloatingReadView extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    public Hilt_FloatingReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // The view component hangs off the activity found by unwrapping the view's context.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FloatingReadViewInjector) this.generatedComponent()).inject((FloatingReadView) this);
        }
    }
}
