/*
 * Adds LoginViewModel's assisted factory to the activity-retained ViewModel factory map, keyed by
 * the class's full name. The string key must match LoginViewModel's name, or the lookup will not
 * find the factory.
 */
package com.hikvision.cloud.ui.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = LoginViewModel.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public interface LoginViewModelModule {
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.hikvision.cloud.ui.login.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindLoginViewModelFactory(
      LoginViewModel_AssistedFactory factory);
}
