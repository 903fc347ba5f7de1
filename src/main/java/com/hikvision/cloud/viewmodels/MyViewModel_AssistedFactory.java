/*
 * Creates MyViewModel objects on request, holding an injected UserRepository provider and passing
 * the repository it yields to each new view model.
 */
package com.hikvision.cloud.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.ui.main.user.UserRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MyViewModel_AssistedFactory implements ViewModelAssistedFactory<MyViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  @Inject
  MyViewModel_AssistedFactory(Provider<UserRepository> repositoryProvider2) {
    this.repositoryProvider = repositoryProvider2;
  }

  @Override
  @NonNull
  public MyViewModel create(SavedStateHandle arg0) {
    // The repository is taken from the provider on each create call, not when this factory is
    // constructed.
    return new MyViewModel(repositoryProvider.get());
  }
}
