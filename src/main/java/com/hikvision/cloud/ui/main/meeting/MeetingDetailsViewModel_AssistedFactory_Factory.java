/*
 * Supplies MeetingDetailsViewModel_AssistedFactory objects and passes along the repository
 * provider itself rather than a resolved repository.
 */
package com.hikvision.cloud.ui.main.meeting;

import javax.inject.Provider;

public final class MeetingDetailsViewModel_AssistedFactory_Factory implements dagger.internal.Factory<MeetingDetailsViewModel_AssistedFactory> {
  private final Provider<ConferenceRepository> repositoryProvider;

  public MeetingDetailsViewModel_AssistedFactory_Factory(
      Provider<ConferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MeetingDetailsViewModel_AssistedFactory get() {
    // Forwards the provider without calling get(), so this method builds no ConferenceRepository;
    // any lookup is left to the assisted factory.
    return newInstance(repositoryProvider);
  }

  public static MeetingDetailsViewModel_AssistedFactory_Factory create(
      Provider<ConferenceRepository> repositoryProvider) {
    return new MeetingDetailsViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static MeetingDetailsViewModel_AssistedFactory newInstance(
      Provider<ConferenceRepository> repositoryProvider) {
    // Returns a new assisted factory on each call.
    return new MeetingDetailsViewModel_AssistedFactory(repositoryProvider);
  }
}
