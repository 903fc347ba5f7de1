/*
 * Injects ModifyPasswordActivity's dataStore field with a UserDataStore. injectMembers gets one
 * value from the provider per call and assigns it through injectDataStore, a static method that
 * can also be called with an instance already in hand.
 */
package com.hikvision.cloud.ui.login;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ModifyPasswordActivityMembersInjector implements dagger.MembersInjector<ModifyPasswordActivity> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public ModifyPasswordActivityMembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static dagger.MembersInjector<ModifyPasswordActivity> create(
      Provider<UserDataStore> userDataStoreProvider) {
    return new ModifyPasswordActivityMembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    injectDataStore(instance, userDataStoreProvider.get());
  }

  /**
   * This writes the field directly, so the field must stay visible to this package and keep the
   * name given in the annotation.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.login.ModifyPasswordActivity.dataStore")
  public static void injectDataStore(ModifyPasswordActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
