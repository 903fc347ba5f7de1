/*
 * Builds ChangeNicknameViewModel objects through the ViewModelAssistedFactory contract, and the
 * ChangeNicknameFactoryBinding module places it in a map keyed by the view model's fully qualified
 * class name.
 */
package com.hikvision.cloud.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.repository.ChangeInfoRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChangeNicknameViewModel_AssistedFactory implements ViewModelAssistedFactory<ChangeNicknameViewModel> {
  private final Provider<ChangeInfoRepository> repositoryProvider;

  @Inject
  ChangeNicknameViewModel_AssistedFactory(Provider<ChangeInfoRepository> repositoryProvider2) {
    this.repositoryProvider = repositoryProvider2;
  }

  @Override
  @NonNull
  public ChangeNicknameViewModel create(SavedStateHandle arg0) {
    // The repository is taken from the provider here, once per create call, rather than when this
    // factory is constructed.
    return new ChangeNicknameViewModel(repositoryProvider.get());
  }
}
