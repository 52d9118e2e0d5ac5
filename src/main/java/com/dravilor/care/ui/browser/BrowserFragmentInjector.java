/*
 * Declares the single method that injects members into a BrowserFragment.
 */
package com.dravilor.care.ui.browser;

public interface BrowserFragmentInjector {
    void inject(BrowserFragment browserFragment);
}
