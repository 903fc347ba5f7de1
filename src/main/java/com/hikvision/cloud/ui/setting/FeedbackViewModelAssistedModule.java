/*
 * Registers FeedbackViewModel_AssistedFactory with Hilt's activity-retained component as one entry
 * in a map of view model assisted factories.
 */
package com.hikvision.cloud.ui.setting;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = FeedbackViewModel.class
)
public interface FeedbackViewModelAssistedModule {
  @Binds
  @IntoMap
  @StringKey("com.hikvision.cloud.ui.setting.FeedbackViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindFactory(
      FeedbackViewModel_AssistedFactory factory);
}
