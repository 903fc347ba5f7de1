package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.hikvision.cloud.ui.main.MainActivity_GeneratedInjector"
)
class MainActivityInjectorDeps {
}
