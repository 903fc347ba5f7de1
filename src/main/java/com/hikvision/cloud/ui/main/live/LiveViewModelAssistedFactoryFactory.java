/*
 * Dagger factory for LiveViewModel_AssistedFactory. It passes on the LiveRepository provider
 * itself, not a resolved repository, so no repository is built here. Each LiveViewModel that the
 * assisted factory later creates asks the provider for its own.
 */
package com.hikvision.cloud.ui.main.live;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveViewModelAssistedFactoryFactory implements Factory<LiveViewModel_AssistedFactory> {
  private final Provider<LiveRepository> liveRepositoryProvider;

  public LiveViewModelAssistedFactoryFactory(
      Provider<LiveRepository> liveRepositoryProvider) {
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public LiveViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory around the same provider.
    return newInstance(liveRepositoryProvider);
  }

  public static LiveViewModelAssistedFactoryFactory create(
      Provider<LiveRepository> liveRepositoryProvider) {
    return new LiveViewModelAssistedFactoryFactory(liveRepositoryProvider);
  }

  public static LiveViewModel_AssistedFactory newInstance(
      Provider<LiveRepository> liveRepositoryProvider) {
    return new LiveViewModel_AssistedFactory(liveRepositoryProvider);
  }
}
