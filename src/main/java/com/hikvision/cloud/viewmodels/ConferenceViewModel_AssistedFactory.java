/*
 * Creates ConferenceViewModel objects on request, holding an injected ConferenceRepository
 * provider whose value is passed into each new view model's constructor.
 */
package com.hikvision.cloud.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ConferenceViewModel_AssistedFactory implements ViewModelAssistedFactory<ConferenceViewModel> {
  private final Provider<ConferenceRepository> repositoryProvider;

  @Inject
  ConferenceViewModel_AssistedFactory(Provider<ConferenceRepository> repositoryProvider2) {
    this.repositoryProvider = repositoryProvider2;
  }

  @Override
  @NonNull
  public ConferenceViewModel create(SavedStateHandle arg0) {
    // get is called on the provider for each view model built, never at construction of this
    // factory.
    return new ConferenceViewModel(repositoryProvider.get());
  }
}
