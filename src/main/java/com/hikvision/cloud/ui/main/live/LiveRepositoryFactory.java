/*
 * Dagger factory for LiveRepository. Each get takes an ApiService from the provider and builds a
 * new repository. create wraps a provider, while newInstance builds straight from an ApiService
 * already in hand.
 */
package com.hikvision.cloud.ui.main.live;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRepositoryFactory implements Factory<LiveRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public LiveRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LiveRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LiveRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
    return new LiveRepositoryFactory(apiServiceProvider);
  }

  public static LiveRepository newInstance(ApiService apiService) {
    return new LiveRepository(apiService);
  }
}
