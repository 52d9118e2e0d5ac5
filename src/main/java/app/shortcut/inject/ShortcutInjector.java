package app.shortcut.inject;

import com.dravilor.care.shortcut.ShortcutBaseActivity;

/**
 * Injects the members of a ShortcutBaseActivity.
 */
public interface ShortcutInjector {
    /**
     * ShortcutInjectListener calls this at most once per activity, guarded by the activity's
     * injected flag.
     */
    public void inject(ShortcutBaseActivity shortcut);
}
