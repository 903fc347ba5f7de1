/*
 * Builds LiveWorker instances on request. It combines the context and WorkerParameters given at
 * creation time with a ConferenceRepository taken from an injected provider.
 */
package com.hikvision.cloud.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LiveWorker_AssistedFactory implements WorkerAssistedFactory<LiveWorker> {
  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  @Inject
  LiveWorker_AssistedFactory(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
  }

  @Override
  @NonNull
  public LiveWorker create(@NonNull Context appContext, @NonNull WorkerParameters params) {
    // The provider is asked once per worker, so whether workers share one repository depends on
    // how that binding is scoped.
    return new LiveWorker(appContext, params, conferenceRepositoryProvider.get());
  }
}
