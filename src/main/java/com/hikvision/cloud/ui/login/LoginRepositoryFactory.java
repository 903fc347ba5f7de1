/*
 * Dagger factory for LoginRepository, which combines constructor injection and field injection.
 * get() builds the repository from a Context, then sets apiService and serverDataStore through
 * LoginRepositoryMembersInjector. Each call therefore yields a new, fully injected instance.
 */
package com.hikvision.cloud.ui.login;

import android.content.Context;

import com.hikvision.cloud.data.local.datastore.ServerDataStore;
import com.hikvision.core.network.ApiService;

import javax.inject.Provider;

public final class LoginRepositoryFactory implements dagger.internal.Factory<LoginRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ServerDataStore> serverDataStoreProvider;

  public LoginRepositoryFactory(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ServerDataStore> serverDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.serverDataStoreProvider = serverDataStoreProvider;
  }

  @Override
  public LoginRepository get() {
    LoginRepository instance = createRepository(contextProvider.get());
    // Field injection happens after construction, so LoginRepository's constructor cannot use
    // apiService or serverDataStore. Both fields are still null until these two lines run.
    LoginRepositoryMembersInjector.injectApiService(instance, apiServiceProvider.get());
    LoginRepositoryMembersInjector.injectServerDataStore(instance, serverDataStoreProvider.get());
    return instance;
  }

  public static LoginRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ServerDataStore> serverDataStoreProvider) {
    return new LoginRepositoryFactory(contextProvider, apiServiceProvider, serverDataStoreProvider);
  }

  /**
   * This only calls the constructor, so a repository made here alone has its injected fields
   * unset.
   */
  public static LoginRepository createRepository(Context context) {
    return new LoginRepository(context);
  }
}
