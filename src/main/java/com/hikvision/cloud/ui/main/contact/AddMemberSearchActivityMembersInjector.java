/*
 * Sets AddMemberSearchActivity's searchAdapter field. injectMembers takes one
 * SearchMemberPagingDataAdapter from the stored provider and passes it to injectSearchAdapter,
 * which assigns the package-visible field.
 */
package com.hikvision.cloud.ui.main.contact;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AddMemberSearchActivityMembersInjector implements dagger.MembersInjector<AddMemberSearchActivity> {
  private final Provider<SearchMemberPagingDataAdapter> searchMemberPagingDataAdapterProvider;

  public AddMemberSearchActivityMembersInjector(
      Provider<SearchMemberPagingDataAdapter> searchMemberPagingDataAdapterProvider) {
    this.searchMemberPagingDataAdapterProvider = searchMemberPagingDataAdapterProvider;
  }

  public static dagger.MembersInjector<AddMemberSearchActivity> create(
      Provider<SearchMemberPagingDataAdapter> searchMemberPagingDataAdapterProvider) {
    return new AddMemberSearchActivityMembersInjector(searchMemberPagingDataAdapterProvider);
  }

  /**
   * The annotation holds the target field's name as a plain string, so renaming searchAdapter does
   * not update it.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.main.contact.AddMemberSearchActivity.searchAdapter")
  public static void injectSearchAdapter(AddMemberSearchActivity instance,
      SearchMemberPagingDataAdapter searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }

  @Override
  public void injectMembers(AddMemberSearchActivity instance) {
    // Calls the provider once per call, so each injection asks it for a value anew.
    injectSearchAdapter(instance, searchMemberPagingDataAdapterProvider.get());
  }
}
