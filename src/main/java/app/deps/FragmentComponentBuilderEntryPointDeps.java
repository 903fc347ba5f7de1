/*
 * Lists the fragment component builder entry point under Hilt's activity component, for building
 * fragment components.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint"
)
class FragmentComponentBuilderEntryPointDeps {
}
