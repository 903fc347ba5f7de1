/*
 * Creates RegisterViewModel instances on demand, pulling a repository from the provider on each
 * create call.
 */
package com.hikvision.cloud.ui.register;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RegisterViewModel_AssistedFactory implements ViewModelAssistedFactory<RegisterViewModel> {
  private final Provider<RegisterRepository> repositoryProvider;

  @Inject
  RegisterViewModel_AssistedFactory(Provider<RegisterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @NonNull
  @Override
  public RegisterViewModel create( SavedStateHandle handle) {
    return new RegisterViewModel(repositoryProvider.get()) ;
  }
}
