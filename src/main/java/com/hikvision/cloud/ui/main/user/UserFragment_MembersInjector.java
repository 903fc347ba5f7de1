/*
 * Sets UserFragment's dataStore field to a UserDataStore obtained from a provider each time
 * injectMembers runs.
 */
package com.hikvision.cloud.ui.main.user;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements dagger.MembersInjector<UserFragment> {
  private final Provider<UserDataStore> dataStoreProvider;

  public UserFragment_MembersInjector(Provider<UserDataStore> dataStoreProvider
  ) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<UserFragment> create(Provider<UserDataStore> dataStoreProvider) {
    return new UserFragment_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // get() is called on every injection, so instance sharing follows the UserDataStore binding's
    // scope.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.user.UserFragment.dataStore")
  public static void injectDataStore(UserFragment instance, UserDataStore dataStore) {
    // Assigns the field directly, so dataStore must stay visible to this package and must not be
    // private.
    instance.dataStore = dataStore;
  }
}
