package com.dravilor.care.ui.browser;

/**
 * Declares the single method that injects members into a HomeFragment.
 */
public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}
