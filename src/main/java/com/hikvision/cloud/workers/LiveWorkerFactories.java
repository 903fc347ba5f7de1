/*
 * Supplies LiveWorker_AssistedFactory instances for dependency injection. create wraps a
 * ConferenceRepository provider, and each get call builds a new assisted factory around that same
 * provider. The repository itself is not fetched until a worker is actually made.
 */
package com.hikvision.cloud.workers;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveWorkerFactories implements Factory<LiveWorker_AssistedFactory> {
  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  public LiveWorkerFactories(Provider<ConferenceRepository> conferenceRepositoryProvider) {
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
  }

  public static LiveWorkerFactories create(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    return new LiveWorkerFactories(conferenceRepositoryProvider);
  }

  public static LiveWorker_AssistedFactory newInstance(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    return new LiveWorker_AssistedFactory(conferenceRepositoryProvider);
  }

  @Override
  public LiveWorker_AssistedFactory get() {
    return newInstance(conferenceRepositoryProvider);
  }
}
