/*
 * Supplies the Application from an AppContextModule on each get, routing through a static helper
 * that rejects a null result.
 */
package app.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppContextModule module;

    public ApplicationFactory(AppContextModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppContextModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(AppContextModule instance) {
        // checkNotNull throws with this message if the module returns null, because the provider
        // method is not marked nullable.
        return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
