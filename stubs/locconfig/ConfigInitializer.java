// Stand-in for an internal of the Baidu Location SDK under a renamed package (locconfig): keeps
// the context the location config is set up with.
package locconfig;

import android.content.Context;

public final class ConfigInitializer {

    public static final class Holder {
        public static final ConfigInitializer instance = new ConfigInitializer();
    }

    public Context context;

    public void init(Context context) {
        this.context = context;
    }
}
