/*
 * Produces FeedbackViewModel_AssistedFactory instances for Dagger. It holds providers for the
 * feedback repository and the user data store, and hands both providers to the assisted factory's
 * constructor.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.data.local.datastore.UserDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedbackViewModelAssistedFactoryFactory implements Factory<FeedbackViewModel_AssistedFactory> {
  /**
   * Both provider fields are set once in the constructor and are only passed on.
   */
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  public FeedbackViewModelAssistedFactoryFactory(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public FeedbackViewModel_AssistedFactory get() {
    // The providers themselves are passed on, not results of get(), so making the factory creates
    // no repository or data store; each get here yields a new assisted factory.
    return newInstance(feedbackRepositoryProvider, userDataStoreProvider);
  }

  public static FeedbackViewModelAssistedFactoryFactory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    return new FeedbackViewModelAssistedFactoryFactory(feedbackRepositoryProvider, userDataStoreProvider);
  }

  public static FeedbackViewModel_AssistedFactory newInstance(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider) {
    return new FeedbackViewModel_AssistedFactory(feedbackRepositoryProvider, userDataStoreProvider);
  }
}
