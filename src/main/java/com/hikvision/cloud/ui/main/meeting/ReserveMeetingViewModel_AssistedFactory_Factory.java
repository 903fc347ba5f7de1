/*
 * Produces ReserveMeetingViewModel_AssistedFactory objects, each given the repository provider so
 * that view models can obtain a ConferenceRepository when they are created.
 */
package com.hikvision.cloud.ui.main.meeting;

import javax.inject.Provider;

public final class ReserveMeetingViewModel_AssistedFactory_Factory implements dagger.internal.Factory<ReserveMeetingViewModel_AssistedFactory> {
  private final Provider<ConferenceRepository> repositoryProvider;

  public ReserveMeetingViewModel_AssistedFactory_Factory(
      Provider<ConferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReserveMeetingViewModel_AssistedFactory get() {
    // Hands the provider over unresolved; ReserveMeetingViewModel_AssistedFactory.create calls
    // get() later, once per view model.
    return newInstance(repositoryProvider);
  }

  public static ReserveMeetingViewModel_AssistedFactory_Factory create(
      Provider<ConferenceRepository> repositoryProvider) {
    return new ReserveMeetingViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static ReserveMeetingViewModel_AssistedFactory newInstance(
      Provider<ConferenceRepository> repositoryProvider) {
    // Reaches the package-private constructor because this class shares its package.
    return new ReserveMeetingViewModel_AssistedFactory(repositoryProvider);
  }
}
