/*
 * Populates the dataStore field of a MeetingDetailsActivity with a UserDataStore. create wraps a
 * provider, injectMembers reads it once per call, and the static injectDataStore performs the
 * plain field write.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import javax.inject.Provider;

public final class MeetingDetailsActivity_MembersInjector
    implements dagger.MembersInjector<MeetingDetailsActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public MeetingDetailsActivity_MembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<MeetingDetailsActivity> create(
      Provider<UserDataStore> dataStoreProvider) {
    return new MeetingDetailsActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(MeetingDetailsActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.MeetingDetailsActivity.dataStore")
  public static void injectDataStore(MeetingDetailsActivity instance, UserDataStore dataStore) {
    // This is a direct assignment, so the field must stay non-private and reachable from this
    // package.
    instance.dataStore = dataStore;
  }
}
