/*
 * Installs Hilt's ApplicationContextModule into the application component for aggregation.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "dagger.hilt.android.internal.modules.ApplicationContextModule"
)
class ApplicationContextModuleDeps {
}
