/*
 * Fills MainActivity's dataStore and mqManager fields from two stored providers. injectMembers
 * resolves each provider and hands the value to a static setter, which assigns the field directly;
 * this needs those fields to stay visible within the package.
 */
package com.hikvision.cloud.ui.main;

import com.hikvision.cloud.data.local.datastore.UserDataStore;
import com.hikvision.core.network.MqManager;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<MqManager> mqManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MainActivityMembersInjector(Provider<UserDataStore> userDataStoreProvider,
      Provider<MqManager> mqManagerProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
    this.mqManagerProvider = mqManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserDataStore> userDataStoreProvider,
      Provider<MqManager> mqManagerProvider) {
    return new MainActivityMembersInjector(userDataStoreProvider, mqManagerProvider);
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.MainActivity.dataStore")
  public static void injectDataStore(MainActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.MainActivity.mqManager")
  public static void injectMqManager(MainActivity instance, MqManager mqManager) {
    instance.mqManager = mqManager;
  }

  /**
   * Asks both providers again on every call, dataStore first and then mqManager. Whether a value
   * is fresh or shared depends on how its provider is bound.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectDataStore(instance, userDataStoreProvider.get());
    injectMqManager(instance, mqManagerProvider.get());
  }
}
