/*
 * Binds RegisterViewModel_AssistedFactory into a string-keyed map of ViewModel assisted factories
 * in the activity-retained component. The key is RegisterViewModel's fully qualified class name.
 */
package com.hikvision.cloud.ui.register;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RegisterViewModel.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class
)
public interface RegisterViewModelModule {
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.hikvision.cloud.ui.register.RegisterViewModel"
  )
  ViewModelAssistedFactory<? extends ViewModel> bindAssistedFactory(
      RegisterViewModel_AssistedFactory factory);
}
