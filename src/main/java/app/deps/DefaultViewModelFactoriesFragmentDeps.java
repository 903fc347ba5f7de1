/*
 * Installs the fragment module of DefaultViewModelFactories into Hilt's fragment component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    modules = "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentModule"
)
class DefaultViewModelFactoriesFragmentDeps {
}
