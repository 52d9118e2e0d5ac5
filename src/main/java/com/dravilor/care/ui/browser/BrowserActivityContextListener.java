/*
 * Runs member injection on its Hilt_BrowserActivity once, the first time a context becomes
 * available.
 */
package com.dravilor.care.ui.browser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BrowserActivityContextListener implements OnContextAvailableListener {

    public final Hilt_BrowserActivity activity;

    public BrowserActivityContextListener(Hilt_BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so later context callbacks skip injection; the cast
        // fails unless the activity is a BrowserActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((BrowserActivityInjector) activity.generatedComponent()).inject((BrowserActivity) activity);
        }
    }
}
