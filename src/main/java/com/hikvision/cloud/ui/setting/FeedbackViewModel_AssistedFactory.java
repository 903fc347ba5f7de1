/*
 * Builds FeedbackViewModel instances. It resolves a FeedbackRepository and a UserDataStore from
 * their providers at each create call, not when the factory is constructed.
 */
package com.hikvision.cloud.ui.setting;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FeedbackViewModel_AssistedFactory implements ViewModelAssistedFactory<FeedbackViewModel> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  /**
   * Holding providers rather than values delays resolving both dependencies until a view model is
   * actually requested.
   */
  @Inject
  FeedbackViewModel_AssistedFactory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @NonNull
  @Override
  public FeedbackViewModel create( SavedStateHandle handle) {
    // Arguments go in constructor order, repository first and data store second. The
    // SavedStateHandle passed in is not forwarded.
    return new FeedbackViewModel(feedbackRepositoryProvider.get()
    ,userDataStoreProvider.get()
    ) ;
  }
}
