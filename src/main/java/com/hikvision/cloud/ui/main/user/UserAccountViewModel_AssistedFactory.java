/*
 * Creates UserAccountViewModel instances for Hilt's ViewModel factory, resolving the repository
 * only when a view model is made.
 */
package com.hikvision.cloud.ui.main.user;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UserAccountViewModel_AssistedFactory implements ViewModelAssistedFactory<UserAccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  @Inject
  UserAccountViewModel_AssistedFactory(Provider<UserRepository> userRepositoryProvider) {this.userRepositoryProvider = userRepositoryProvider;}

  @Override
  @NonNull
  public UserAccountViewModel create(SavedStateHandle handle
  ) {
    // The SavedStateHandle is ignored. Each call takes a UserRepository from the provider and
    // builds a new view model.
    return new UserAccountViewModel(userRepositoryProvider.get());
  }
}
