package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.hikvision.cloud.viewmodels.MyViewModel_HiltModule"
)
class MyViewModelDeps {
}
