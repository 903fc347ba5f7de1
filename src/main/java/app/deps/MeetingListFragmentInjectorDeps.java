/*
 * Lists the MeetingListFragment injector as an entry point of Hilt's fragment component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.hikvision.cloud.ui.main.meeting.MeetingListFragment_GeneratedInjector"
)
class MeetingListFragmentInjectorDeps {
}
