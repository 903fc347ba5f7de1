/*
 * Dagger factory that builds UserAccountViewModel_AssistedFactory, passing on the UserRepository
 * provider it holds.
 */
package com.hikvision.cloud.ui.main.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountViewModelAssistedFactory_Factory implements Factory<UserAccountViewModel_AssistedFactory> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserAccountViewModelAssistedFactory_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserAccountViewModel_AssistedFactory get() {
    // Passes the provider itself rather than a resolved repository, so no UserRepository is built
    // until a view model is created.
    return newInstance(userRepositoryProvider);
  }

  public static UserAccountViewModelAssistedFactory_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserAccountViewModelAssistedFactory_Factory(userRepositoryProvider);
  }

  public static UserAccountViewModel_AssistedFactory newInstance(
      Provider<UserRepository> userRepositoryProvider) {
    // Each call returns a new assisted factory that wraps the same provider.
    return new UserAccountViewModel_AssistedFactory(userRepositoryProvider);
  }
}
