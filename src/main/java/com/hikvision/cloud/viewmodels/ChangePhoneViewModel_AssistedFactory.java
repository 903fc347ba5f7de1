/*
 * Creates ChangePhoneViewModel objects on demand, keeping an injected ChangeInfoRepository
 * provider and handing the repository it yields to each new view model.
 */
package com.hikvision.cloud.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.repository.ChangeInfoRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChangePhoneViewModel_AssistedFactory implements ViewModelAssistedFactory<ChangePhoneViewModel> {
  private final Provider<ChangeInfoRepository> repositoryProvider;

  @Inject
  ChangePhoneViewModel_AssistedFactory(Provider<ChangeInfoRepository> repositoryProvider2) {
    this.repositoryProvider = repositoryProvider2;
  }

  @Override
  @NonNull
  public ChangePhoneViewModel create(SavedStateHandle arg0) {
    // The provider is queried on every create call, so the repository is resolved only when a view
    // model is actually built.
    return new ChangePhoneViewModel(repositoryProvider.get());
  }
}
