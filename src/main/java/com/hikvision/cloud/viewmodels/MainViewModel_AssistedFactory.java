/*
 * Creates MainViewModel objects on request, keeping an injected JobRepository provider and feeding
 * the repository it yields into each new view model.
 */
package com.hikvision.cloud.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.repository.JobRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainViewModel_AssistedFactory implements ViewModelAssistedFactory<MainViewModel> {
  private final Provider<JobRepository> repositoryProvider;

  @Inject
  MainViewModel_AssistedFactory(Provider<JobRepository> repositoryProvider2) {
    this.repositoryProvider = repositoryProvider2;
  }

  @Override
  @NonNull
  public MainViewModel create(SavedStateHandle arg0) {
    // The repository is resolved here, once for every create call, rather than when this factory
    // is built.
    return new MainViewModel(repositoryProvider.get());
  }
}
