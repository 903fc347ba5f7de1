/*
 * Creates MeetingListViewModel_AssistedFactory instances, each holding the same
 * ConferenceRepository provider rather than a repository resolved up front.
 */
package com.hikvision.cloud.ui.main.meeting;

import javax.inject.Provider;

public final class MeetingListViewModel_AssistedFactory_Factory implements dagger.internal.Factory<MeetingListViewModel_AssistedFactory> {
  private final Provider<ConferenceRepository> repositoryProvider;

  public MeetingListViewModel_AssistedFactory_Factory(
      Provider<ConferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MeetingListViewModel_AssistedFactory get() {
    // Passes the provider on without calling get(), which leaves any repository lookup to the
    // assisted factory.
    return newInstance(repositoryProvider);
  }

  public static MeetingListViewModel_AssistedFactory_Factory create(
      Provider<ConferenceRepository> repositoryProvider) {
    return new MeetingListViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static MeetingListViewModel_AssistedFactory newInstance(
      Provider<ConferenceRepository> repositoryProvider) {
    // Returns a new object per call; nothing is cached.
    return new MeetingListViewModel_AssistedFactory(repositoryProvider);
  }
}
