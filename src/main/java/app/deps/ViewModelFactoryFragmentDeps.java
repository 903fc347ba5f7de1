package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.FragmentComponent",
    modules = "androidx.hilt.lifecycle.ViewModelFactoryModules.FragmentModule"
)
class ViewModelFactoryFragmentDeps {
}
