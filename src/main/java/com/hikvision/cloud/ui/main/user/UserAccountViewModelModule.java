/*
 * Hilt module in the activity-retained component that adds UserAccountViewModel's assisted factory
 * to a string-keyed map of ViewModel factories.
 */
package com.hikvision.cloud.ui.main.user;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UserAccountViewModel.class
)
public interface UserAccountViewModelModule {
  /**
   * The map key is UserAccountViewModel's fully qualified class name.
   */
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.hikvision.cloud.ui.main.user.UserAccountViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindViewModelAssistedFactory(
      UserAccountViewModel_AssistedFactory factory);
}
