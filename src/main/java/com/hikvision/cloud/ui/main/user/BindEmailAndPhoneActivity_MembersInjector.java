/*
 * Fills the dataStore field of BindEmailAndPhoneActivity with a UserDataStore taken from a
 * provider each time injectMembers runs.
 */
package com.hikvision.cloud.ui.main.user;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BindEmailAndPhoneActivity_MembersInjector implements dagger.MembersInjector<BindEmailAndPhoneActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public BindEmailAndPhoneActivity_MembersInjector(Provider<UserDataStore> dataStoreProvider
  ) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<BindEmailAndPhoneActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new BindEmailAndPhoneActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(BindEmailAndPhoneActivity instance) {
    // Calls get() on every injection, so whether activities share one UserDataStore depends on how
    // that binding is scoped, not on this class.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.user.BindEmailAndPhoneActivity.dataStore")
  public static void injectDataStore(BindEmailAndPhoneActivity instance, UserDataStore dataStore) {
    // Assigns the field directly, so dataStore must stay visible to this package and must not be
    // private.
    instance.dataStore = dataStore;
  }
}
