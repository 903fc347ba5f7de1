/*
 * Holds the context passed in at construction and provides it to the application component, both
 * as the qualified application context and cast to Application.
 */
package app.module;

import android.app.Application;
import android.content.Context;

import app.qualifier.ApplicationContext;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ApplicationComponent;

@Module
@InstallIn(ApplicationComponent.class)
public final class AppContextModule {

    private final Context applicationContext;

    public AppContextModule(Context context) {
        this.applicationContext = context;
    }

    @Provides
    Application provideApplication() {
        // Casts the context's own application context, so a context whose application context is
        // not an Application throws ClassCastException here.
        return (Application) applicationContext.getApplicationContext();
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return applicationContext;
    }
}
