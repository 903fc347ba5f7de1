/*
 * Fills GlobalSettingActivity's dataStore field with a ServerDataStore for Dagger: the injector
 * wraps the server store provider, and injectMembers obtains one store and passes it to the static
 * injectDataStore, which assigns the field directly.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.ServerDataStore;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class GlobalSettingActivityMembersInjector implements MembersInjector<GlobalSettingActivity> {
  private final Provider<ServerDataStore> serverDataStoreProvider;

  public GlobalSettingActivityMembersInjector(
      Provider<ServerDataStore> serverDataStoreProvider) {
    this.serverDataStoreProvider = serverDataStoreProvider;
  }

  public static MembersInjector<GlobalSettingActivity> create(
      Provider<ServerDataStore> serverDataStoreProvider) {
    return new GlobalSettingActivityMembersInjector(serverDataStoreProvider);
  }

  @Override
  public void injectMembers(GlobalSettingActivity instance) {
    injectDataStore(instance, serverDataStoreProvider.get());
  }

  /**
   * The annotation names the target field, which must hold a ServerDataStore and be reachable from
   * this package, since it is assigned directly.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.GlobalSettingActivity.dataStore")
  public static void injectDataStore(GlobalSettingActivity instance, ServerDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
