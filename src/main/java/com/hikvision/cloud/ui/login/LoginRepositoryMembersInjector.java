/*
 * Field injector for LoginRepository's apiService and serverDataStore fields. injectMembers draws
 * one value from each provider, the API service first, and assigns them. LoginRepositoryFactory
 * also calls the static inject methods right after construction, so both paths set the fields the
 * same way.
 */
package com.hikvision.cloud.ui.login;

import com.hikvision.cloud.data.local.datastore.ServerDataStore;
import com.hikvision.core.network.ApiService;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginRepositoryMembersInjector implements dagger.MembersInjector<LoginRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ServerDataStore> serverDataStoreProvider;

  public LoginRepositoryMembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<ServerDataStore> serverDataStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.serverDataStoreProvider = serverDataStoreProvider;
  }

  public static dagger.MembersInjector<LoginRepository> create(Provider<ApiService> apiServiceProvider,
      Provider<ServerDataStore> serverDataStoreProvider) {
    return new LoginRepositoryMembersInjector(apiServiceProvider, serverDataStoreProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectServerDataStore(instance, serverDataStoreProvider.get());
  }

  /**
   * This assigns the field directly rather than through a setter. The field name in the annotation
   * must match LoginRepository.apiService.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.login.LoginRepository.apiService")
  public static void injectApiService(LoginRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Same contract as injectApiService, applied to the serverDataStore field.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.login.LoginRepository.serverDataStore")
  public static void injectServerDataStore(LoginRepository instance,
      ServerDataStore serverDataStore) {
    instance.serverDataStore = serverDataStore;
  }
}
