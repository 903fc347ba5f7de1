/*
 * Sets the workerFactory field on App. injectMembers takes one HiltWorkerFactory from the provider
 * on each call and passes it to the static setter. That setter can also be called directly with an
 * instance already in hand.
 */
package com.hikvision.cloud;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppMembersInjector implements dagger.MembersInjector<App> {
  // A Provider is held rather than an instance, so the factory is fetched only when injectMembers() runs.
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public AppMembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static dagger.MembersInjector<App> create(Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AppMembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.App.workerFactory")
  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    // Writes the field directly, so App.workerFactory must stay visible to this class and keep the
    // name recorded in the annotation above.
    instance.workerFactory = workerFactory;
  }
}
