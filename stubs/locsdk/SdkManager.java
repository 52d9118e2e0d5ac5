// Stand-in for an internal of the Baidu Location SDK under a renamed package (locsdk): the SDK's
// shared manager, made on first use.
package locsdk;

public final class SdkManager {

    private static SdkManager instance;

    private SdkManager() {
    }

    public static synchronized SdkManager get() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }
}
