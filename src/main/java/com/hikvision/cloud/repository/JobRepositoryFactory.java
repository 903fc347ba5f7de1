/*
 * Dagger factory for JobRepository, which needs an Android Context and an ApiService. get() takes
 * one value from each provider, the context first, and hands both to createRepository, which
 * always constructs a new JobRepository.
 */
package com.hikvision.cloud.repository;

import android.content.Context;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobRepositoryFactory implements Factory<JobRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public JobRepositoryFactory(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public JobRepository get() {
    return createRepository(contextProvider.get(), apiServiceProvider.get());
  }

  public static JobRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    return new JobRepositoryFactory(contextProvider, apiServiceProvider);
  }

  /**
   * This method is static and takes ready values instead of providers. A caller that already holds
   * both dependencies needs no factory instance to use it.
   */
  public static JobRepository createRepository(Context context, ApiService apiService) {
    return new JobRepository(context, apiService);
  }
}
