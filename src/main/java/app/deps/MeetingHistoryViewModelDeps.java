package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.hikvision.cloud.viewmodels.MeetingHistoryViewModel_HiltModule"
)
class MeetingHistoryViewModelDeps {
}
