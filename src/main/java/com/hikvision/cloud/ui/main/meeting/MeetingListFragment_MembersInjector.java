/*
 * Fills two fields of a MeetingListFragment, meetingAdapter and dataStore, from separate
 * providers. injectMembers resolves and assigns them in that order. Each field has its own static
 * setter, which can also be called on its own.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.cloud.adapter.MeetingPagerAdapter;
import com.hikvision.cloud.data.local.datastore.UserDataStore;

import javax.inject.Provider;

public final class MeetingListFragment_MembersInjector
    implements dagger.MembersInjector<MeetingListFragment> {
  /**
   * Source for the MeetingPagerAdapter assigned to meetingAdapter.
   */
  private final Provider<MeetingPagerAdapter> meetingAdapterProvider;

  private final Provider<UserDataStore> dataStoreProvider;

  public MeetingListFragment_MembersInjector(
      Provider<MeetingPagerAdapter> meetingAdapterProvider,
      Provider<UserDataStore> dataStoreProvider) {
    this.meetingAdapterProvider = meetingAdapterProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static dagger.MembersInjector<MeetingListFragment> create(
      Provider<MeetingPagerAdapter> meetingAdapterProvider,
      Provider<UserDataStore> dataStoreProvider) {
    return new MeetingListFragment_MembersInjector(meetingAdapterProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(MeetingListFragment instance) {
    // The adapter is fetched and set before the store is fetched, so if the store provider throws,
    // the adapter is already assigned.
    injectMeetingAdapter(instance, meetingAdapterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.MeetingListFragment.meetingAdapter")
  public static void injectMeetingAdapter(MeetingListFragment instance,
      MeetingPagerAdapter meetingAdapter) {
    instance.meetingAdapter = meetingAdapter;
  }

  /**
   * Works independently of injectMeetingAdapter; neither setter reads the other field.
   */
  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.MeetingListFragment.dataStore")
  public static void injectDataStore(MeetingListFragment instance, UserDataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
