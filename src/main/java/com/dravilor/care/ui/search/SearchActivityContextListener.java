/*
 * Injects SearchActivity the first time its context becomes available, through the activity's
 * component cast to SearchActivityInjector.
 */
package com.dravilor.care.ui.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SearchActivityContextListener implements OnContextAvailableListener {
  public final Hilt_SearchActivity activity;

  public SearchActivityContextListener(Hilt_SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before injecting, so any later context callback on this activity skips
      // injection.
      activity.injected = true;
      ((SearchActivityInjector) activity.generatedComponent()).inject((SearchActivity) activity);
    }
  }
}
