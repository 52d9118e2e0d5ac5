package com.dravilor.care.view;

/**
 * The view component is cast to this type to fill AppAdView's injected fields.
 */
public interface AppAdViewInjector {
    void inject(AppAdView view);
}
