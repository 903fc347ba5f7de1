/*
 * Builds ContactViewModel_AssistedFactory objects around a ContactRepository provider. The static
 * create serves wiring and the static newInstance serves direct construction.
 */
package com.hikvision.cloud.ui.main.contact;

import com.hikvision.cloud.data.local.database.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModelAssistedFactoryFactory implements Factory<ContactViewModel_AssistedFactory> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  public ContactViewModelAssistedFactoryFactory(
      Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public ContactViewModel_AssistedFactory get() {
    // Passes the provider itself rather than a resolved repository. The repository is therefore
    // fetched only when the assisted factory builds a ViewModel, and each build asks the provider
    // again.
    return newInstance(contactRepositoryProvider);
  }

  public static ContactViewModelAssistedFactoryFactory create(
      Provider<ContactRepository> contactRepositoryProvider) {
    return new ContactViewModelAssistedFactoryFactory(contactRepositoryProvider);
  }

  public static ContactViewModel_AssistedFactory newInstance(
      Provider<ContactRepository> contactRepositoryProvider) {
    return new ContactViewModel_AssistedFactory(contactRepositoryProvider);
  }
}
