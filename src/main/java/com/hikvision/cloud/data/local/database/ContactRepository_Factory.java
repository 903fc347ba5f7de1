/*
 * Dagger factory for ContactRepository. get asks the ApiService provider for an instance at call
 * time and passes it to the constructor, so each call yields a new repository while the provider
 * decides whether the ApiService is shared.
 */
package com.hikvision.cloud.data.local.database;

import com.hikvision.core.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRepository_Factory implements Factory<ContactRepository> {

  private final Provider<ApiService> apiServiceProvider;

  public ContactRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ContactRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ContactRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ContactRepository_Factory(apiServiceProvider);
  }

  public static ContactRepository newInstance(ApiService apiService) {
    return new ContactRepository(apiService);
  }

}
