/*
 * Installs NetworkModule into Hilt's application component for aggregation.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "com.hikvision.core.network.NetworkModule"
)
class NetworkModuleDeps {
}
