/*
 * Injects a UserDataStore into PhoneNumberActivity for Dagger: the injector stores a provider, and
 * each injectMembers call gets a store from it and assigns it to the activity's dataStore field
 * through the static setter.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class PhoneNumberActivityMembersInjector implements MembersInjector<PhoneNumberActivity> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public PhoneNumberActivityMembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static MembersInjector<PhoneNumberActivity> create(
      Provider<UserDataStore> userDataStoreProvider) {
    return new PhoneNumberActivityMembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(PhoneNumberActivity instance) {
    injectDataStore(instance, userDataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.PhoneNumberActivity.dataStore")
  public static void injectDataStore(PhoneNumberActivity instance, UserDataStore dataStore) {
    // The static setter assigns whatever it is given, so a caller can also set the store directly
    // without going through the provider.
    instance.dataStore = dataStore;
  }
}
