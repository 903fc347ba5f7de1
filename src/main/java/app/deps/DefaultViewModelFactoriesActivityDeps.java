package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityComponent",
    modules = "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityModule"
)
class DefaultViewModelFactoriesActivityDeps {
}
