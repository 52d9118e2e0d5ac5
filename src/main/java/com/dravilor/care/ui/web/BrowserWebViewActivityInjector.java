/*
 * Contract through which the component fills BrowserWebViewActivity's dependencies.
 */
package com.dravilor.care.ui.web;

public interface BrowserWebViewActivityInjector {
    void inject(BrowserWebViewActivity activity);
}
