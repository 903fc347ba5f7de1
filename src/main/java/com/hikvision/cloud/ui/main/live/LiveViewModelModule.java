/*
 * Binds LiveViewModel_AssistedFactory into Hilt's map of ViewModel factories in the
 * activity-retained component. The map key is the LiveViewModel class name, so the key string must
 * match that class's fully qualified name.
 */
package com.hikvision.cloud.ui.main.live;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = LiveViewModel.class
)
public interface LiveViewModelModule {
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.hikvision.cloud.ui.main.live.LiveViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindLiveViewModelFactory(
      LiveViewModel_AssistedFactory factory);
}
