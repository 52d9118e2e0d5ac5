package com.dravilor.care.view;

/**
 * The view component is cast to this type to fill RenderAdView's injected fields.
 */
public interface RenderAdViewInjector {
    void inject(RenderAdView view);
}
