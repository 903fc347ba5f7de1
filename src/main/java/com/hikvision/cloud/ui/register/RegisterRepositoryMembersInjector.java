/*
 * Assigns RegisterRepository's apiService field. injectMembers fetches one ApiService from the
 * provider on each call and passes it to the static injectApiService, which
 * RegisterRepositoryFactory also calls right after it constructs a repository.
 */
package com.hikvision.cloud.ui.register;

import com.hikvision.core.network.ApiService;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegisterRepositoryMembersInjector implements dagger.MembersInjector<RegisterRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public RegisterRepositoryMembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<RegisterRepository> create(
      Provider<ApiService> apiServiceProvider) {
    return new RegisterRepositoryMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RegisterRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, so apiService must be reachable from this package.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.register.RegisterRepository.apiService")
  public static void injectApiService(RegisterRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
