/*
 * Supplies the module's stored context on each get, via a static helper that rejects a null
 * result.
 */
package app.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppContextModule module;

    public ContextFactory(AppContextModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppContextModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppContextModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        // Nothing is cached here; each get asks the module again, which returns the context it was
        // built with.
        return provideContext(module);
    }
}
