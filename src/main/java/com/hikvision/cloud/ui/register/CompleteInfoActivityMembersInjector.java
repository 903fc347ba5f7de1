/*
 * Sets a CompleteInfoActivity's dataStore field from a UserDataStore provider. injectMembers pulls
 * one value from the provider on each call and hands it to the static injectDataStore, which can
 * also be called directly with a value obtained elsewhere.
 */
package com.hikvision.cloud.ui.register;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CompleteInfoActivityMembersInjector implements dagger.MembersInjector<CompleteInfoActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public CompleteInfoActivityMembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<CompleteInfoActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new CompleteInfoActivityMembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(CompleteInfoActivity instance) {
    // Each call fetches from the provider again, so a repeated injection overwrites the field
    // instead of skipping it.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.register.CompleteInfoActivity.dataStore")
  public static void injectDataStore(CompleteInfoActivity instance,
      UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
