/*
 * Injects AboutActivity when a context becomes available, using the activity's component cast to
 * AboutActivityInjector.
 */
package com.dravilor.care.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AboutActivityContextListener implements OnContextAvailableListener {
  public final Hilt_AboutActivity activity;

  public AboutActivityContextListener(Hilt_AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set first, so a repeated callback on the same instance never injects twice.
      activity.injected = true;
      ((AboutActivityInjector) activity.generatedComponent()).inject((AboutActivity) activity);
    }
  }
}
