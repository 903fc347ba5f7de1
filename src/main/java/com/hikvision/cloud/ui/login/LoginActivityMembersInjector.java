/*
 * Sets LoginActivity's injected dataStore field from a UserDataStore provider. injectMembers
 * fetches one value per call and assigns it through the static injectDataStore, which can also be
 * called directly with a ready instance.
 */
package com.hikvision.cloud.ui.login;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements dagger.MembersInjector<LoginActivity> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public LoginActivityMembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static dagger.MembersInjector<LoginActivity> create(
      Provider<UserDataStore> userDataStoreProvider) {
    return new LoginActivityMembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectDataStore(instance, userDataStoreProvider.get());
  }

  /**
   * The annotation names the field being set. That field must stay non-private and in this package
   * for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.login.LoginActivity.dataStore")
  public static void injectDataStore(LoginActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
