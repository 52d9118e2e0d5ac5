// Stand-in for the Kuaishou SDK's (R8-named) logger: writes to logcat.
package com.kwad.sdk.core.d;

import android.util.Log;

public final class c {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
