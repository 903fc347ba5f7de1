/*
 * Injects a UserDataStore into MyActivity's dataStore field for Dagger: injectMembers takes one
 * store from the held provider and hands it to the static injectDataStore, which assigns it.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class MyActivityMembersInjector implements MembersInjector<MyActivity> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public MyActivityMembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  /**
   * Each call wraps the given provider in a new injector; no injector is cached.
   */
  public static MembersInjector<MyActivity> create(Provider<UserDataStore> userDataStoreProvider) {
    return new MyActivityMembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(MyActivity instance) {
    injectDataStore(instance, userDataStoreProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.MyActivity.dataStore")
  public static void injectDataStore(MyActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
