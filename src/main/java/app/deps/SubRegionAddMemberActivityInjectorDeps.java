/*
 * Lists the SubRegionAddMemberActivity injector as an entry point of Hilt's activity component for
 * aggregation.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.hikvision.cloud.ui.main.contact.SubRegionAddMemberActivity_GeneratedInjector"
)
class SubRegionAddMemberActivityInjectorDeps {
}
