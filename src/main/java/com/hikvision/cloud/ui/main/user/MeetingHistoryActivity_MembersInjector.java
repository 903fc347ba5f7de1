/*
 * Sets MeetingHistoryActivity's meetingHistoryAdapter field to a MeetingHistoryPagingDataAdapter
 * obtained from a provider each time injectMembers runs.
 */
package com.hikvision.cloud.ui.main.user;

import com.hikvision.cloud.adapter.MeetingHistoryPagingDataAdapter;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MeetingHistoryActivity_MembersInjector implements dagger.MembersInjector<MeetingHistoryActivity> {
  private final Provider<MeetingHistoryPagingDataAdapter> meetingHistoryAdapterProvider;

  public MeetingHistoryActivity_MembersInjector(
      Provider<MeetingHistoryPagingDataAdapter> meetingHistoryAdapterProvider
  ) {
    this.meetingHistoryAdapterProvider = meetingHistoryAdapterProvider;
  }

  public static dagger.MembersInjector<MeetingHistoryActivity> create(
      Provider<MeetingHistoryPagingDataAdapter> meetingHistoryAdapterProvider) {
    return new MeetingHistoryActivity_MembersInjector(meetingHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(MeetingHistoryActivity instance) {
    // The provider is asked on every injection, so a recreated activity gets whatever adapter
    // instance the binding's scope yields.
    injectMeetingHistoryAdapter(instance, meetingHistoryAdapterProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.user.MeetingHistoryActivity.meetingHistoryAdapter")
  public static void injectMeetingHistoryAdapter(MeetingHistoryActivity instance,
      MeetingHistoryPagingDataAdapter meetingHistoryAdapter) {
    // Assigns the field directly, so meetingHistoryAdapter must stay visible to this package and
    // must not be private.
    instance.meetingHistoryAdapter = meetingHistoryAdapter;
  }
}
