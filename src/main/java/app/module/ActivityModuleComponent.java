/*
 * Installs FragmentActivityModule into the activity component by including it, and names that
 * module as the originating element of this wrapper.
 */
package app.module;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module(
    includes = {
        FragmentActivityModule.class
    }
)
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FragmentActivityModule.class
)
public final class ActivityModuleComponent {
}
