package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint"
)
class ServiceComponentBuilderEntryPointDeps {
}
