/*
 * Fills ChangePhoneNumberActivity's dataStore field for Dagger: the injector keeps a UserDataStore
 * provider, and injectMembers pulls one store from it and passes it to the static injectDataStore,
 * which assigns the field.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ChangePhoneNumberActivityMembersInjector
    implements MembersInjector<ChangePhoneNumberActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public ChangePhoneNumberActivityMembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ChangePhoneNumberActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new ChangePhoneNumberActivityMembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ChangePhoneNumberActivity instance) {
    // The provider is asked again on every injection, so whether two activities see the same store
    // depends on how UserDataStore is bound.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.ChangePhoneNumberActivity.dataStore")
  public static void injectDataStore(ChangePhoneNumberActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
