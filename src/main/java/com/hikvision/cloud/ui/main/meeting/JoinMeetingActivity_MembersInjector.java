/*
 * Assigns a UserDataStore to the dataStore field of a JoinMeetingActivity. injectMembers obtains
 * the store from the provider and delegates to the static injectDataStore, which writes the field
 * directly.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import javax.inject.Provider;

public final class JoinMeetingActivity_MembersInjector implements dagger.MembersInjector<JoinMeetingActivity> {
  private final Provider<UserDataStore> dataStoreProvider;

  public JoinMeetingActivity_MembersInjector(Provider<UserDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<JoinMeetingActivity> create(Provider<UserDataStore> dataStoreProvider) {
    return new JoinMeetingActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(JoinMeetingActivity instance) {
    // Makes one provider lookup per injection; the activity keeps whichever store instance the
    // provider's binding yields.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.JoinMeetingActivity.dataStore")
  public static void injectDataStore(JoinMeetingActivity instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
