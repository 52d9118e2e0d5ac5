// Stand-in for an internal of the Baidu Location SDK under a renamed package (locsettings): the
// settings a client reads when it starts. The stand-in keeps no device identifier.
package locsettings;

import android.content.Context;

public final class LocationSettings {

    public static Context context;
    public static boolean flag;
    public static Object sharedState;
    public static String cachedValue;

    private static LocationSettings instance;

    private LocationSettings() {
    }

    public static synchronized LocationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new LocationSettings();
            LocationSettings.context = context.getApplicationContext();
        }
        return instance;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static String readIdentifier() {
        return null;
    }
}
