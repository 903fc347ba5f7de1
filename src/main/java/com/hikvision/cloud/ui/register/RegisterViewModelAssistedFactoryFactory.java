/*
 * Supplies RegisterViewModel_AssistedFactory instances. get() passes along the repository provider
 * itself rather than a resolved repository, so no RegisterRepository is built until the assisted
 * factory creates a view model.
 */
package com.hikvision.cloud.ui.register;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModelAssistedFactoryFactory implements Factory<RegisterViewModel_AssistedFactory> {
  private final Provider<RegisterRepository> repositoryProvider;

  public RegisterViewModelAssistedFactoryFactory(
      Provider<RegisterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterViewModel_AssistedFactory get() {
    // Each get() returns a new assisted factory that wraps the same provider.
    return newInstance(repositoryProvider);
  }

  public static RegisterViewModelAssistedFactoryFactory create(
      Provider<RegisterRepository> repositoryProvider) {
    return new RegisterViewModelAssistedFactoryFactory(repositoryProvider);
  }

  public static RegisterViewModel_AssistedFactory newInstance(
      Provider<RegisterRepository> repositoryProvider) {
    return new RegisterViewModel_AssistedFactory(repositoryProvider);
  }
}
