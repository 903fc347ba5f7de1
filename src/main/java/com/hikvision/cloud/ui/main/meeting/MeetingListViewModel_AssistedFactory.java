/*
 * Creates MeetingListViewModel instances for Hilt's ViewModel factory map. It holds a
 * ConferenceRepository provider and resolves it only when a view model is built.
 */
package com.hikvision.cloud.ui.main.meeting;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MeetingListViewModel_AssistedFactory implements ViewModelAssistedFactory<MeetingListViewModel> {
  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  @Inject
  MeetingListViewModel_AssistedFactory(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
  }

  @NonNull
  @Override
  public MeetingListViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored. A repository is taken from the provider on each call, once
    // per view model created.
    return new MeetingListViewModel(conferenceRepositoryProvider.get());
  }
}
