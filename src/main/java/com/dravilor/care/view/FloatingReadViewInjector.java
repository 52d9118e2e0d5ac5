package com.dravilor.care.view;

/**
 * The view component is cast to this type to fill FloatingReadView's injected fields.
 */
public interface FloatingReadViewInjector {
    void inject(FloatingReadView floatingReadView);
}
