/*
 * Adds ContactViewModel_AssistedFactory to the ViewModel assisted-factory map of the
 * activity-retained component. Its string key spells out ContactViewModel's full class name and
 * does not follow renames.
 */
package com.hikvision.cloud.ui.main.contact;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

@dagger.Module
@dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ContactViewModel.class
)
public interface ContactViewModelModule {
  @dagger.Binds
  @dagger.multibindings.IntoMap
  @dagger.multibindings.StringKey("com.hikvision.cloud.ui.main.contact.ContactViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bindAssistedFactory(
      ContactViewModel_AssistedFactory factory);
}
