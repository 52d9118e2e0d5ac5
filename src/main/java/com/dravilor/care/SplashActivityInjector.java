package com.dravilor.care;

/**
 * The result of generatedComponent is cast to this type to inject the activity.
 */
public interface SplashActivityInjector {
    void inject(SplashActivity activity);
}
