// Stand-in (ad core) for the card shown between activities: there is no card to show, so the callback is answered at once.
package com.fenvezo.polyunion;

import android.app.Activity;

import com.fenvezo.polyunion.listener.Callback;

public class BetweenActivityCardManager {
    private static final BetweenActivityCardManager instance = new BetweenActivityCardManager();

    public static BetweenActivityCardManager getInstance() {
        return instance;
    }

    public void show(Activity activity, Callback callback) {
        if (callback != null) callback.onFinish();
    }
}
