/*
 * Contract the activity component satisfies to fill SearchActivity's dependencies.
 */
package com.dravilor.care.ui.search;

public interface SearchActivityInjector {

    void inject(SearchActivity activity);
}
