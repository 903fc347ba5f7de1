package app.deps;

/**
 * The dot before the last segment names a nested type; the whole value stays an unchecked string.
 */
@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "com.hikvision.cloud.startup.AppInitializer.AppInitializerEntryPoint"
)
class AppInitializerEntryPointDeps {
}
