/*
 * Supplies MainViewModel_AssistedFactory objects to the Dagger graph: create stores a
 * JobRepository provider, and get passes it to newInstance, which calls the assisted factory's
 * constructor.
 */
package com.hikvision.cloud.viewmodels;

import com.hikvision.cloud.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainAssistedFactoryProvider implements Factory<MainViewModel_AssistedFactory> {
  private final Provider<JobRepository> repositoryProvider;

  public MainAssistedFactoryProvider(Provider<JobRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MainAssistedFactoryProvider create(Provider<JobRepository> repositoryProvider) {
    return new MainAssistedFactoryProvider(repositoryProvider);
  }

  public static MainViewModel_AssistedFactory newInstance(
  Provider<JobRepository> repositoryProvider) {
    return new MainViewModel_AssistedFactory(repositoryProvider);
  }

  @Override
  public MainViewModel_AssistedFactory get() {
    // A new assisted factory is returned on every call; the stored provider is reused, not copied.
    return newInstance(repositoryProvider);
  }
}
