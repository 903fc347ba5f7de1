/*
 * Sets SearchActivity's searchAdapter to a SearchAdapter taken from the stored provider.
 * injectSearchAdapter writes the field directly, so the field must stay visible within the
 * package.
 */
package com.hikvision.cloud.ui.main.contact;

import com.hikvision.cloud.adapter.SearchAdapter;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements dagger.MembersInjector<SearchActivity> {
  private final Provider<SearchAdapter> searchAdapterProvider;

  public SearchActivityMembersInjector(Provider<SearchAdapter> searchAdapterProvider) {
    this.searchAdapterProvider = searchAdapterProvider;
  }

  public static dagger.MembersInjector<SearchActivity> create(Provider<SearchAdapter> searchAdapterProvider) {
    return new SearchActivityMembersInjector(searchAdapterProvider);
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.contact.SearchActivity.searchAdapter")
  public static void injectSearchAdapter(SearchActivity instance, SearchAdapter searchAdapter) {
    instance.searchAdapter = searchAdapter;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Requests a value from the provider on every call; searchAdapter is the only field set.
    injectSearchAdapter(instance, searchAdapterProvider.get());
  }
}
