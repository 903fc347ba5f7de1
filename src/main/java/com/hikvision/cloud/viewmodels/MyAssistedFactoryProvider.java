/*
 * Supplies MyViewModel_AssistedFactory objects to the Dagger graph: create stores a UserRepository
 * provider, and get passes that provider through newInstance to build a new assisted factory.
 */
package com.hikvision.cloud.viewmodels;

import com.hikvision.cloud.ui.main.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAssistedFactoryProvider implements Factory<MyViewModel_AssistedFactory> {
  private final Provider<UserRepository> repositoryProvider;

  public MyAssistedFactoryProvider(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MyAssistedFactoryProvider create(Provider<UserRepository> repositoryProvider) {
    return new MyAssistedFactoryProvider(repositoryProvider);
  }

  public static MyViewModel_AssistedFactory newInstance(Provider<UserRepository> repositoryProvider) {
    return new MyViewModel_AssistedFactory(repositoryProvider);
  }

  @Override
  public MyViewModel_AssistedFactory get() {
    // Every call constructs a separate assisted factory, all sharing the single stored provider.
    return newInstance(repositoryProvider);
  }
}
