/*
 * Fills ChangeNicknameActivity's dataStore field. injectMembers pulls one UserDataStore from the
 * provider on every call and hands it to the static injectDataStore, which writes the field
 * directly and can also be called with a value obtained elsewhere.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChangeNicknameActivityMembersInjector implements dagger.MembersInjector<ChangeNicknameActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public ChangeNicknameActivityMembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<ChangeNicknameActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new ChangeNicknameActivityMembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ChangeNicknameActivity instance) {
    // A second call fetches from the provider again and overwrites the field instead of skipping
    // it.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.ChangeNicknameActivity.dataStore")
  public static void injectDataStore(ChangeNicknameActivity instance,
      UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
