/*
 * Creates MeetingHistoryViewModel objects on request, and the MeetingHistoryFactoryBinding module
 * registers it in a map under the view model's fully qualified class name.
 */
package com.hikvision.cloud.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MeetingHistoryViewModel_AssistedFactory implements ViewModelAssistedFactory<MeetingHistoryViewModel> {
  private final Provider<ConferenceRepository> repositoryProvider;

  @Inject
  MeetingHistoryViewModel_AssistedFactory(Provider<ConferenceRepository> repositoryProvider2) {
    this.repositoryProvider = repositoryProvider2;
  }

  @Override
  @NonNull
  public MeetingHistoryViewModel create(SavedStateHandle arg0) {
    // The ConferenceRepository is fetched from the provider once for each view model, at this
    // call.
    return new MeetingHistoryViewModel(repositoryProvider.get());
  }
}
