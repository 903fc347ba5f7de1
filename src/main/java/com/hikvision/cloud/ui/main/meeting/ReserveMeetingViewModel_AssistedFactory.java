/*
 * Builds ReserveMeetingViewModel instances from a ConferenceRepository provider and implements the
 * ViewModelAssistedFactory contract used by the bound ViewModel map.
 */
package com.hikvision.cloud.ui.main.meeting;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ReserveMeetingViewModel_AssistedFactory implements ViewModelAssistedFactory<ReserveMeetingViewModel> {
  private final Provider<ConferenceRepository> repositoryProvider;

  @Inject
  ReserveMeetingViewModel_AssistedFactory(Provider<ConferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @NonNull
  @Override
  public ReserveMeetingViewModel create(SavedStateHandle handle) {
    // Ignores the SavedStateHandle and fetches a repository from the provider each time a view
    // model is created.
    return new ReserveMeetingViewModel(repositoryProvider.get());
  }
}
