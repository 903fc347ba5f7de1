/*
 * Dagger factory that produces the LoginViewModel assisted factory. It passes along the
 * LoginRepository provider itself rather than a repository, so no repository is built until a
 * ViewModel is created.
 */
package com.hikvision.cloud.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelAssistedFactoryFactory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginViewModelAssistedFactoryFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public LoginViewModel_AssistedFactory get() {
    // Each call returns a new assisted factory, and every one shares the same repository provider.
    return newLoginViewModelAssistedFactory(loginRepositoryProvider);
  }

  public static LoginViewModelAssistedFactoryFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModelAssistedFactoryFactory(loginRepositoryProvider);
  }

  public static LoginViewModel_AssistedFactory newLoginViewModelAssistedFactory(Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_AssistedFactory(loginRepositoryProvider);
  }
}
