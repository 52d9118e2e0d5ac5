package com.dravilor.care;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashActivityContextListener implements OnContextAvailableListener {
  public final Hilt_SplashActivity activity;

  public SplashActivityContextListener(Hilt_SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((SplashActivityInjector) activity.generatedComponent()).inject((SplashActivity) activity);
    }
  }
}
