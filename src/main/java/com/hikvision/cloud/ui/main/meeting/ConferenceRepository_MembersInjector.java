/*
 * Fills the apiService field of an already-built ConferenceRepository.
 * ConferenceRepository_Factory calls the static injectApiService right after constructing a
 * repository, and injectMembers covers instances built elsewhere.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.core.network.ApiService;

import javax.inject.Provider;

public final class ConferenceRepository_MembersInjector implements dagger.MembersInjector<ConferenceRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ConferenceRepository_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<ConferenceRepository> create(Provider<ApiService> apiServiceProvider) {
    return new ConferenceRepository_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ConferenceRepository instance) {
    // Takes a new value from the provider on every call, so injecting the same instance again
    // replaces the field with whatever the provider supplies.
    injectApiService(instance, apiServiceProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.ConferenceRepository.apiService")
  public static void injectApiService(ConferenceRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
