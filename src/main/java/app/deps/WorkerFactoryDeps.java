package app.deps;

/**
 * The module is named by a string, so a typo here still compiles.
 */
@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "androidx.hilt.work.WorkerFactoryModule"
)
class WorkerFactoryDeps {
}
