/*
 * Installs the activity module of DefaultViewModelFactories into Hilt's activity component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    modules = "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityModule"
)
class DefaultViewModelFactoriesActivityDeps {
}
