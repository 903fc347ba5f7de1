/*
 * Dagger factory that builds UserRepository from an ApiService taken from its provider.
 */
package com.hikvision.cloud.ui.main.user;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public UserRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserRepository get() {
    // Resolves the ApiService on each get() call, then builds a new repository with it.
    return newInstance(apiServiceProvider.get());
  }

  public static UserRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserRepository_Factory(apiServiceProvider);
  }

  public static UserRepository newInstance(ApiService apiService) {
    // Static helper that get() uses to build the repository from an ApiService.
    return new UserRepository(apiService);
  }
}
