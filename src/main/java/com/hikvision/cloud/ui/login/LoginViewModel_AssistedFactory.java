/*
 * Creates LoginViewModel instances for Hilt's ViewModel factory, taking a LoginRepository from the
 * provider on each create call.
 */
package com.hikvision.cloud.ui.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  @Inject
  LoginViewModel_AssistedFactory(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @NonNull
  @Override
  public LoginViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, because LoginViewModel's constructor takes only the
    // repository.
    return new LoginViewModel(repositoryProvider.get());
  }
}
