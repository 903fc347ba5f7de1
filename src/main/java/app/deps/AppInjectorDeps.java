/*
 * Lists the App injector as an entry point of Hilt's application component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "com.hikvision.cloud.App_GeneratedInjector"
)
class AppInjectorDeps {
}
