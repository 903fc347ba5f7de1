package app.deps;

/**
 * The strings are unchecked by javac and must match the fully qualified names exactly.
 */
@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "com.hikvision.cloud.App_GeneratedInjector"
)
class AppInjectorDeps {
}
