/*
 * Lists the view-with-fragment component builder entry point under Hilt's fragment component, for
 * building view-with-fragment components.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
)
class ViewWithFragmentComponentBuilderEntryPointDeps {
}
