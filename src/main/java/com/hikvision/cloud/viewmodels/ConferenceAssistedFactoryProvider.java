/*
 * Supplies ConferenceViewModel_AssistedFactory objects to the Dagger graph: create wraps a
 * ConferenceRepository provider, and every get call forwards that provider to newInstance, which
 * constructs a fresh assisted factory.
 */
package com.hikvision.cloud.viewmodels;

import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConferenceAssistedFactoryProvider implements Factory<ConferenceViewModel_AssistedFactory> {
  private final Provider<ConferenceRepository> repositoryProvider;

  public ConferenceAssistedFactoryProvider(Provider<ConferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ConferenceAssistedFactoryProvider create(
  Provider<ConferenceRepository> repositoryProvider) {
    return new ConferenceAssistedFactoryProvider(repositoryProvider);
  }

  public static ConferenceViewModel_AssistedFactory newInstance(
  Provider<ConferenceRepository> repositoryProvider) {
    return new ConferenceViewModel_AssistedFactory(repositoryProvider);
  }

  @Override
  public ConferenceViewModel_AssistedFactory get() {
    // Nothing is cached here, so repeated calls yield separate assisted factories over the same
    // provider.
    return newInstance(repositoryProvider);
  }
}
