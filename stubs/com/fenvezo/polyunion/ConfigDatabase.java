// Stand-in (ad core) for its config database: opening it creates the (empty) database file.
package com.fenvezo.polyunion;

import android.content.Context;

public final class ConfigDatabase {
    public static void init(Context context, String name) {
        context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null).close();
    }
}
