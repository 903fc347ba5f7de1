/*
 * Lists the UserFragment injector as an entry point of Hilt's fragment component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.hikvision.cloud.ui.main.user.UserFragment_GeneratedInjector"
)
class UserFragmentInjectorDeps {
}
