/*
 * Supplies ChangeNicknameViewModel_AssistedFactory objects to the Dagger graph: create wraps a
 * ChangeInfoRepository provider, and each get call hands that same provider to newInstance, which
 * constructs a new assisted factory.
 */
package com.hikvision.cloud.viewmodels;

import com.hikvision.cloud.repository.ChangeInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNicknameAssistedFactoryProvider implements Factory<ChangeNicknameViewModel_AssistedFactory> {
  private final Provider<ChangeInfoRepository> repositoryProvider;

  public ChangeNicknameAssistedFactoryProvider(Provider<ChangeInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangeNicknameAssistedFactoryProvider create(
  Provider<ChangeInfoRepository> repositoryProvider) {
    return new ChangeNicknameAssistedFactoryProvider(repositoryProvider);
  }

  public static ChangeNicknameViewModel_AssistedFactory newInstance(
  Provider<ChangeInfoRepository> repositoryProvider) {
    return new ChangeNicknameViewModel_AssistedFactory(repositoryProvider);
  }

  @Override
  public ChangeNicknameViewModel_AssistedFactory get() {
    // No instance is cached, so every call returns a distinct assisted factory sharing one
    // repository provider.
    return newInstance(repositoryProvider);
  }
}
