/*
 * Lists the activity-retained lifecycle component builder entry point under Hilt's application
 * component, so retained components can be built.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint"
)
class LifecycleComponentBuilderEntryPointDeps {
}
