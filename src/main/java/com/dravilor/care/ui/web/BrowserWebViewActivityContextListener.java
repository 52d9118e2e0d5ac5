/*
 * Injects BrowserWebViewActivity when its context becomes available, using the activity's
 * component cast to BrowserWebViewActivityInjector.
 */
package com.dravilor.care.ui.web;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BrowserWebViewActivityContextListener implements OnContextAvailableListener {
  public final Hilt_BrowserWebViewActivity activity;

  public BrowserWebViewActivityContextListener(Hilt_BrowserWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before the inject call, so this activity is injected at most once even if
      // the callback repeats.
      activity.injected = true;
      ((BrowserWebViewActivityInjector) activity.generatedComponent()).inject((BrowserWebViewActivity) activity);
    }
  }
}
