/*
 * Supplies ChangePhoneViewModel_AssistedFactory objects to the Dagger graph: create stores a
 * ChangeInfoRepository provider, and get passes that stored provider through newInstance to the
 * assisted factory's constructor.
 */
package com.hikvision.cloud.viewmodels;

import com.hikvision.cloud.repository.ChangeInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhoneAssistedFactoryProvider implements Factory<ChangePhoneViewModel_AssistedFactory> {
  private final Provider<ChangeInfoRepository> repositoryProvider;

  public ChangePhoneAssistedFactoryProvider(Provider<ChangeInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangePhoneAssistedFactoryProvider create(
  Provider<ChangeInfoRepository> repositoryProvider) {
    return new ChangePhoneAssistedFactoryProvider(repositoryProvider);
  }

  public static ChangePhoneViewModel_AssistedFactory newInstance(
  Provider<ChangeInfoRepository> repositoryProvider) {
    return new ChangePhoneViewModel_AssistedFactory(repositoryProvider);
  }

  @Override
  public ChangePhoneViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory; all of them share the one provider held in
    // repositoryProvider.
    return newInstance(repositoryProvider);
  }
}
