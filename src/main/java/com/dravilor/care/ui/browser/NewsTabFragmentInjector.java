package com.dravilor.care.ui.browser;

/**
 * Declares the single method that injects members into a NewsTabFragment.
 */
public interface NewsTabFragmentInjector {
    void inject(NewsTabFragment newsTabFragment);
}
