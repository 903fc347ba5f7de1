/*
 * Lists the service component builder entry point under Hilt's application component, for building
 * service components.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint"
)
class ServiceComponentBuilderEntryPointDeps {
}
