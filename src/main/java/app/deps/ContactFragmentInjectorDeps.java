/*
 * Lists the ContactFragment injector as an entry point of Hilt's fragment component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.hikvision.cloud.ui.main.contact.ContactFragment_GeneratedInjector"
)
class ContactFragmentInjectorDeps {
}
