package app.analytics.check;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;

/**
 * Checks whether the AppLog library class can be loaded.
 */
public final class AppLogDetector {

    /**
     * Stays null until the first successful check. If a check throws, it stays null and the next
     * call tries again.
     */
    public static Class<?> appLogClass;

    public static boolean isAppLogPresent() {
        try {

            // The lock makes concurrent callers load the class only once.
            synchronized (AppLogDetector.class) {
                if (null == appLogClass) {
                    // Reading the static instance forces AppLog to be initialized.
                    IAppLogInstance instance = AppLog.a;
                    appLogClass = AppLog.class;
                }

                return null != appLogClass;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
