/*
 * Builds ConferenceRepository instances in two stages. The constructor receives a Context and a
 * UserDataStore, and the members injector then sets the apiService field. get() pulls one value
 * from each of the three providers on every call. create and newInstance are static helpers, one
 * for wiring the factory and one for constructor-only construction.
 */
package com.hikvision.cloud.ui.main.meeting;

import android.content.Context;

import com.hikvision.cloud.data.local.datastore.UserDataStore;
import com.hikvision.core.network.ApiService;

import javax.inject.Provider;

public final class ConferenceRepository_Factory implements dagger.internal.Factory<ConferenceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ConferenceRepository_Factory(Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<ApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ConferenceRepository get() {
    // newInstance leaves apiService unset, so the field must be injected next, before the instance
    // is returned.
    ConferenceRepository instance = newInstance(contextProvider.get(), userDataStoreProvider.get());
    ConferenceRepository_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ConferenceRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserDataStore> userDataStoreProvider, Provider<ApiService> apiServiceProvider) {
    return new ConferenceRepository_Factory(contextProvider, userDataStoreProvider, apiServiceProvider);
  }

  public static ConferenceRepository newInstance(Context context, UserDataStore userDataStore) {
    // Constructor-only path: callers that use this directly must set apiService themselves.
    return new ConferenceRepository(context, userDataStore);
  }
}
