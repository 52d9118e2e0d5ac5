package app.hilt.module;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.c;
import provider.ApplicationProvider;
import util.ObjectChecks;

public final class ApplicationProvisionModule implements ApplicationProvider {
    // Resolves the Application from the module's context and rejects null.
    public static Application provideApplication(ApplicationContextModule module) {
        // This is static and keeps no state, so each call resolves the Application again from the
        // given module.
        Application application = ObjectChecks.getApplication(module.a);
        c.a(application);
        return application;
    }
}
