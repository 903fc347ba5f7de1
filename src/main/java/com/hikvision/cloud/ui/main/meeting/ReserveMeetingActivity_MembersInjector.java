/*
 * Injects a UserDataStore into the dataStore field of a ReserveMeetingActivity. create stores the
 * provider, injectMembers resolves it, and the static injectDataStore assigns the result.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import javax.inject.Provider;

public final class ReserveMeetingActivity_MembersInjector
    implements dagger.MembersInjector<ReserveMeetingActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public ReserveMeetingActivity_MembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<ReserveMeetingActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new ReserveMeetingActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ReserveMeetingActivity instance) {
    // Resolves the provider on each call; if the provider throws, the field is left unchanged.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.ReserveMeetingActivity.dataStore")
  public static void injectDataStore(ReserveMeetingActivity instance, UserDataStore dataStore) {
    // Plain assignment with no null check, so a null store is stored as-is.
    instance.dataStore = dataStore;
  }
}
