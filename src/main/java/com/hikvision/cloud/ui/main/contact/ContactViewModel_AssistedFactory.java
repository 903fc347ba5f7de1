/*
 * Creates ContactViewModel objects from a stored ContactRepository provider, resolving the
 * provider once per create call.
 */
package com.hikvision.cloud.ui.main.contact;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.hikvision.cloud.data.local.database.ContactRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ContactViewModel_AssistedFactory implements ViewModelAssistedFactory<ContactViewModel> {
  private final Provider<ContactRepository> contactRepository;

  @Inject
  ContactViewModel_AssistedFactory(Provider<ContactRepository> contactRepository) {
    this.contactRepository = contactRepository;
  }

  /**
   * Builds each ViewModel from whatever repository get() returns at that moment.
   */
  @Override
  @NonNull
  public ContactViewModel create(SavedStateHandle handle) {
    return new ContactViewModel(contactRepository.get());
  }
}
