/*
 * Supplies the Android Application object to a Dagger/Hilt graph by taking the context held by an
 * ApplicationContextModule and unwrapping it to its Application.
 */
package app.hilt.module;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;

public final class ApplicationProvisionModule {
    // Resolves the Application from the module's context and rejects null.
    public static Application provideApplication(ApplicationContextModule module) {
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(module));
        // Dagger's checkNotNullFromProvides throws a NullPointerException on a null value, so a
        // caller never gets a null Application from here.
        Preconditions.checkNotNullFromProvides(application);
        return application;
    }
}
