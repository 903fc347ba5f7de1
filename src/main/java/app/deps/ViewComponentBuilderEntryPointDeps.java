package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint"
)
class ViewComponentBuilderEntryPointDeps {
}
