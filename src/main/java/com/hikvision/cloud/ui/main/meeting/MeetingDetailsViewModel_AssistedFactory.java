/*
 * Creates MeetingDetailsViewModel instances for Hilt's ViewModel factory map. It holds a
 * ConferenceRepository provider and resolves it only when a view model is built.
 */
package com.hikvision.cloud.ui.main.meeting;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MeetingDetailsViewModel_AssistedFactory implements ViewModelAssistedFactory<MeetingDetailsViewModel> {
  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  @Inject
  MeetingDetailsViewModel_AssistedFactory(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
  }

  @NonNull
  @Override
  public MeetingDetailsViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not used. Each call takes a repository from the provider, and
    // whether it is new or shared depends on how that provider is bound.
    return new MeetingDetailsViewModel(conferenceRepositoryProvider.get());
  }
}
