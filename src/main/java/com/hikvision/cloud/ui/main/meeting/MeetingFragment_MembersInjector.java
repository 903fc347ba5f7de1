/*
 * Writes a UserDataStore into the userDataStore field of a MeetingFragment. injectMembers fetches
 * the store from the held provider and passes it to the static injectUserDataStore.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import javax.inject.Provider;

public final class MeetingFragment_MembersInjector implements dagger.MembersInjector<MeetingFragment> {
  private final Provider<UserDataStore> userDataStoreProvider;

  public MeetingFragment_MembersInjector(Provider<UserDataStore> userDataStoreProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
  }

  public static dagger.MembersInjector<MeetingFragment> create(Provider<UserDataStore> userDataStoreProvider) {
    return new MeetingFragment_MembersInjector(userDataStoreProvider);
  }

  @Override
  public void injectMembers(MeetingFragment instance) {
    // Queries the provider afresh on each call, so injecting the same fragment twice overwrites
    // the field with the provider's latest result.
    injectUserDataStore(instance, userDataStoreProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.MeetingFragment.userDataStore")
  public static void injectUserDataStore(MeetingFragment instance, UserDataStore userDataStore) {
    instance.userDataStore = userDataStore;
  }
}
