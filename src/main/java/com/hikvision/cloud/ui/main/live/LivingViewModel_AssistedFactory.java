/*
 * Creates LivingViewModel instances for Hilt's ViewModel factory map. Each needs only a
 * ConferenceRepository, obtained when the view model is built rather than when this factory is.
 */
package com.hikvision.cloud.ui.main.live;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LivingViewModel_AssistedFactory implements ViewModelAssistedFactory<LivingViewModel> {
  private final Provider<ConferenceRepository> conferenceRepositoryProvider;

  @Inject
  LivingViewModel_AssistedFactory(
      Provider<ConferenceRepository> conferenceRepositoryProvider) {
    this.conferenceRepositoryProvider = conferenceRepositoryProvider;
  }

  @NonNull
  @Override
  public LivingViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not used. The repository comes from the provider at this moment,
    // once per view model created.
    return new LivingViewModel(conferenceRepositoryProvider.get());
  }
}
