// Stand-in for ByteDance AppLog (com.bytedance.applog): the class and its default instance.
package com.bytedance.applog;

public final class AppLog {

    /** The default instance, made when the class is first used. */
    public static final IAppLogInstance a = newInstance();

    private AppLog() {
    }

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
        };
    }
}
