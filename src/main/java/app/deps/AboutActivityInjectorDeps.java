package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.hikvision.cloud.ui.main.user.AboutActivity_GeneratedInjector"
)
class AboutActivityInjectorDeps {
}
