/*
 * Injects ClearDataActivity when its context becomes available, by casting the activity's
 * component to ClearDataActivityInjector.
 */
package com.dravilor.care.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClearDataActivityContextListener implements OnContextAvailableListener {
  public final Hilt_ClearDataActivity activity;

  public ClearDataActivityContextListener(Hilt_ClearDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before the inject call, so repeat callbacks on this instance do nothing.
      activity.injected = true;
      ((ClearDataActivityInjector) activity.generatedComponent()).inject((ClearDataActivity) activity);
    }
  }
}
