/*
 * Sets AuthActivity's dataStore field from a UserDataStore provider. It resolves the provider each
 * time injectMembers runs and leaves the write to the static injectDataStore.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AuthActivityMembersInjector implements dagger.MembersInjector<AuthActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public AuthActivityMembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<AuthActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new AuthActivityMembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.AuthActivity.dataStore")
  public static void injectDataStore(AuthActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
