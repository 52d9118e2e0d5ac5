/*
 * Declares the single method that injects members into a BrowserActivity.
 */
package com.dravilor.care.ui.browser;

public interface BrowserActivityInjector {
    void inject(BrowserActivity browserActivity);
}
