/*
 * Installs the LoginViewModel Hilt module into the activity-retained component.
 */
package app.deps;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.hikvision.cloud.ui.login.LoginViewModel_HiltModule"
)
class LoginViewModelDeps {
}
