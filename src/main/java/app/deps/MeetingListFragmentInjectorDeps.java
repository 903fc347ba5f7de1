package app.deps;

/**
 * The entry point is a string; renaming that class leaves this value stale.
 */
@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.hikvision.cloud.ui.main.meeting.MeetingListFragment_GeneratedInjector"
)
class MeetingListFragmentInjectorDeps {
}
