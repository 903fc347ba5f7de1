package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.FragmentComponent",
    modules = "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentModule"
)
class DefaultViewModelFactoriesFragmentDeps {
}
