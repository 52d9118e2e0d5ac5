/*
 * Injects DownloadManagerActivity when its context becomes available, by casting the activity's
 * component to DownloadManagerActivityInjector.
 */
package com.dravilor.care.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DownloadManagerActivityContextListener implements OnContextAvailableListener {
  public final Hilt_DownloadManagerActivity activity;

  public DownloadManagerActivityContextListener(Hilt_DownloadManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set ahead of injection, so this instance is injected at most once across
      // callbacks.
      activity.injected = true;
      ((DownloadManagerActivityInjector) activity.generatedComponent()).inject((DownloadManagerActivity) activity);
    }
  }
}
