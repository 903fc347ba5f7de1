package app.deps;

/**
 * The module is given by fully qualified name as a string, which javac does not check.
 */
@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "dagger.hilt.android.internal.modules.ApplicationContextModule"
)
class ApplicationContextModuleDeps {
}
