/*
 * Dagger factory that builds a ChangeInfoRepository from an ApiService. get() asks the provider
 * for an ApiService on every call and passes it to createRepository, which constructs a new
 * repository each time. The static helpers build the factory or the repository without needing an
 * existing factory instance.
 */
package com.hikvision.cloud.repository;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeInfoRepositoryFactory implements Factory<ChangeInfoRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangeInfoRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChangeInfoRepository get() {
    return createRepository(apiServiceProvider.get());
  }

  public static ChangeInfoRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
    return new ChangeInfoRepositoryFactory(apiServiceProvider);
  }

  public static ChangeInfoRepository createRepository(ApiService apiService) {
    return new ChangeInfoRepository(apiService);
  }
}
