/*
 * Installs the ContactViewModel Hilt module into the activity-retained component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.hikvision.cloud.ui.main.contact.ContactViewModel_HiltModule"
)
class ContactViewModelDeps {
}
