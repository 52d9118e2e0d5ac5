/*
 * Injects FeedbackActivity when its context becomes available, by casting the activity's component
 * to FeedbackActivityInjector.
 */
package com.dravilor.care.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FeedbackActivityContextListener implements OnContextAvailableListener {
  public final Hilt_FeedbackActivity activity;

  public FeedbackActivityContextListener(Hilt_FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before injecting, so later callbacks for the same activity skip injection.
      activity.injected = true;
      ((FeedbackActivityInjector) activity.generatedComponent()).inject((FeedbackActivity) activity);
    }
  }
}
