// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV): the registry's artifact needs a native library
// that cannot load on the JVM, so each store keeps its values in the SharedPreferences file named
// after its id. Like MMKV, it must be initialised with a Context (MMKV.initialize) before use.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Returns the folder the stores belong to. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    /** Written at once, as MMKV does. */
    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return preferences.getBoolean(key, false);
    }
}
