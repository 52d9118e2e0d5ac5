// Stand-in for an internal of the Baidu Location SDK under a renamed package (locconfig): the
// location config a client sets up on its first start. The stand-in fetches no config:
// requestConfig does nothing, and parseConfig only keeps the text.
package locconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.LocationClientOption;

public final class ConfigManager {

    public static final class Holder {
        public static final ConfigManager instance = new ConfigManager();
    }

    public boolean initialized;
    public Context context;
    public String packageName;
    public String identifier;
    public SharedPreferences preferences;
    /** Seconds between config checks. */
    public long checkInterval = 24 * 60 * 60;
    /** The config parsed last, else null. */
    public String config;

    public void parseConfig(String text) {
        config = text;
    }

    public void requestConfig(LocationClientOption option) {
    }
}
