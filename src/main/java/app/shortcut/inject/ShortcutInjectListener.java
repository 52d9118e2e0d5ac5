/*
 * Injects a shortcut activity's members once, when its context becomes available. The listener
 * keeps the activity, and on the first callback it sets the activity's injected flag and has the
 * activity's generated component, cast to ShortcutInjector, inject it.
 */
package app.shortcut.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dravilor.care.shortcut.Hilt_ShortcutBaseActivity;
import com.dravilor.care.shortcut.ShortcutBaseActivity;

public final class ShortcutInjectListener implements OnContextAvailableListener {
    public final Hilt_ShortcutBaseActivity activity;

    public ShortcutInjectListener(Hilt_ShortcutBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Inject the activity only once, the first time a context is available.
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // injection throws.
            activity.injected = true;
            ((ShortcutInjector) activity.generatedComponent()).inject((ShortcutBaseActivity) activity);
        }
    }
}
