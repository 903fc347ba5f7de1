/*
 * Builds FeedbackRepository objects for Dagger: get resolves an ApiService from the held provider
 * and passes it to newInstance, which calls the repository's constructor.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public FeedbackRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedbackRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static FeedbackRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
    return new FeedbackRepositoryFactory(apiServiceProvider);
  }

  /**
   * Because it is static, it builds a repository from an ApiService without any factory or
   * provider.
   */
  public static FeedbackRepository newInstance(ApiService apiService) {
    return new FeedbackRepository(apiService);
  }
}
