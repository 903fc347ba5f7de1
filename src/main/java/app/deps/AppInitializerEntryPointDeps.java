/*
 * Lists the AppInitializer entry point interface under Hilt's application component for
 * aggregation.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "com.hikvision.cloud.startup.AppInitializer.AppInitializerEntryPoint"
)
class AppInitializerEntryPointDeps {
}
