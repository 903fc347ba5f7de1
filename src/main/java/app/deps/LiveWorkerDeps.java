package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    modules = "com.hikvision.cloud.workers.LiveWorker_HiltModule"
)
class LiveWorkerDeps {
}
