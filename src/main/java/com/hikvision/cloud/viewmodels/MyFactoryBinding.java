package com.hikvision.cloud.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A generated module that binds viewmodel assisted factories into the map with class name as the
 * key. The key is a fully-qualified class name of the respective view model.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = MyViewModel.class
)
public interface MyFactoryBinding {
  /**
   * Binds the given assisted factory into the map of
   * {@link ViewModelAssistedFactory}, with the key being
   * the class name of the assisted view model.
   */
  @Binds
  @IntoMap
  @StringKey("com.hikvision.cloud.viewmodels.MyViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindFactory(MyViewModel_AssistedFactory factory);
}
