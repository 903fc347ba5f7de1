/*
 * Supplies MeetingHistoryViewModel_AssistedFactory objects to the Dagger graph: create wraps a
 * ConferenceRepository provider, and each get call sends that provider to newInstance, which
 * constructs a fresh assisted factory.
 */
package com.hikvision.cloud.viewmodels;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingHistoryAssistedFactoryProvider implements Factory<MeetingHistoryViewModel_AssistedFactory> {
  private final Provider<ConferenceRepository> repositoryProvider;

  public MeetingHistoryAssistedFactoryProvider(
      Provider<ConferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MeetingHistoryAssistedFactoryProvider create(
  Provider<ConferenceRepository> repositoryProvider) {
    return new MeetingHistoryAssistedFactoryProvider(repositoryProvider);
  }

  public static MeetingHistoryViewModel_AssistedFactory newInstance(
  Provider<ConferenceRepository> repositoryProvider) {
    return new MeetingHistoryViewModel_AssistedFactory(repositoryProvider);
  }

  @Override
  public MeetingHistoryViewModel_AssistedFactory get() {
    // Since newInstance always invokes the constructor, each call yields a distinct factory
    // sharing one provider.
    return newInstance(repositoryProvider);
  }
}
