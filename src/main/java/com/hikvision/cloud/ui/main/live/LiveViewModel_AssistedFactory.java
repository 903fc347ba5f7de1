/*
 * Builds a LiveViewModel on request, supplying a LiveRepository taken from the provider.
 */
package com.hikvision.cloud.ui.main.live;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LiveViewModel_AssistedFactory implements ViewModelAssistedFactory<LiveViewModel> {
  private final Provider<LiveRepository> liveRepositoryProvider;

  @Inject
  LiveViewModel_AssistedFactory(Provider<LiveRepository> liveRepositoryProvider) {
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @NonNull
  @Override
  public LiveViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored. Each call takes a repository from the provider, and whether
    // that repository is new or shared depends on how the provider is bound.
    return new LiveViewModel(liveRepositoryProvider.get());
  }
}
