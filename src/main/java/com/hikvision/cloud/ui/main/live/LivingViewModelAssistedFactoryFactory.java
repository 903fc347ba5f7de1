/*
 * Dagger factory for LivingViewModel_AssistedFactory, whose dependency is a ConferenceRepository
 * from the meeting package. Each get builds a new assisted factory around the same provider and
 * passes it on unresolved. No repository is created until a LivingViewModel is built.
 */
package com.hikvision.cloud.ui.main.live;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivingViewModelAssistedFactoryFactory implements Factory<LivingViewModel_AssistedFactory> {
  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  public LivingViewModelAssistedFactoryFactory(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
  }

  @Override
  public LivingViewModel_AssistedFactory get() {
    // Hands on the provider, not the repository, so repository creation is deferred until a
    // LivingViewModel is built.
    return newInstance(conferenceRepositoryProvider);
  }

  public static LivingViewModelAssistedFactoryFactory create(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    return new LivingViewModelAssistedFactoryFactory(conferenceRepositoryProvider);
  }

  public static LivingViewModel_AssistedFactory newInstance(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    return new LivingViewModel_AssistedFactory(conferenceRepositoryProvider);
  }
}
