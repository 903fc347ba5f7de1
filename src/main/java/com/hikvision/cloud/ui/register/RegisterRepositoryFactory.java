/*
 * Builds a RegisterRepository for the dependency graph. get() constructs it with a Context from
 * one provider, then sets its apiService field through RegisterRepositoryMembersInjector with a
 * value from the second provider, so every returned instance has both dependencies filled.
 */
package com.hikvision.cloud.ui.register;

import android.content.Context;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterRepositoryFactory implements Factory<RegisterRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RegisterRepositoryFactory(Provider<Context> contextProvider,
                                         Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RegisterRepository get() {
    RegisterRepository instance = newRegisterRepository(contextProvider.get());
    // Field injection happens after construction, so apiService has not yet been set by this
    // factory while the constructor runs.
    RegisterRepositoryMembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static RegisterRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RegisterRepositoryFactory(contextProvider, apiServiceProvider);
  }

  public static RegisterRepository newRegisterRepository(Context context) {
    return new RegisterRepository(context);
  }
}
