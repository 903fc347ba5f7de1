package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModel_HiltModule"
)
class ReserveMeetingViewModelDeps {
}
