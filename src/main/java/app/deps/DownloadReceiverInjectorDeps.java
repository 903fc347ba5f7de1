package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ApplicationComponent",
    entryPoints = "com.hikvision.cloud.broadcastreceiver.DownloadReceiver_GeneratedInjector"
)
class DownloadReceiverInjectorDeps {
}
