package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "com.hikvision.core.network.NetworkModule"
)
class NetworkModuleDeps {
}
