package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
)
class ViewWithFragmentComponentBuilderEntryPointDeps {
}
