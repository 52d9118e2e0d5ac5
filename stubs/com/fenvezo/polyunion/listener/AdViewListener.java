// Stand-in (ad core) for the app's listener on an AdView.
package com.fenvezo.polyunion.listener;

public interface AdViewListener {
    void onAdFailed(String reason);
}
