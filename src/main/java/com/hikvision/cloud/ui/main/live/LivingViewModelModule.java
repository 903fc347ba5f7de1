/*
 * Binds LivingViewModel_AssistedFactory into Hilt's ViewModel factory map in the activity-retained
 * component. The string key is LivingViewModel's fully qualified class name, which must match for
 * the lookup to find it.
 */
package com.hikvision.cloud.ui.main.live;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = LivingViewModel.class
)
public interface LivingViewModelModule {
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.hikvision.cloud.ui.main.live.LivingViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindLivingViewModelFactory(
      LivingViewModel_AssistedFactory factory);
}
