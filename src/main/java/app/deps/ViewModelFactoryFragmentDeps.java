/*
 * Installs the fragment ViewModel factory module into Hilt's fragment component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    modules = "androidx.hilt.lifecycle.ViewModelFactoryModules.FragmentModule"
)
class ViewModelFactoryFragmentDeps {
}
