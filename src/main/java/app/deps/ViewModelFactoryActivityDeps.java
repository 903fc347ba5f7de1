/*
 * Installs the activity ViewModel factory module into Hilt's activity component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    modules = "androidx.hilt.lifecycle.ViewModelFactoryModules.ActivityModule"
)
class ViewModelFactoryActivityDeps {
}
