/*
 * Sets SubRegionActivity's contactPagerAdapter from a ContactPagerAdapter provider. injectMembers
 * resolves the provider and passes the adapter to the static setter, which assigns the
 * package-visible field.
 */
package com.hikvision.cloud.ui.main.contact;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SubRegionActivityMembersInjector implements dagger.MembersInjector<SubRegionActivity> {
  private final Provider<ContactPagerAdapter> contactPagerAdapterProvider;

  public SubRegionActivityMembersInjector(
      Provider<ContactPagerAdapter> contactPagerAdapterProvider) {
    this.contactPagerAdapterProvider = contactPagerAdapterProvider;
  }

  public static dagger.MembersInjector<SubRegionActivity> create(
      Provider<ContactPagerAdapter> contactPagerAdapterProvider) {
    return new SubRegionActivityMembersInjector(contactPagerAdapterProvider);
  }

  /**
   * The annotation string names the field this setter writes and will not change if the field is
   * renamed.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.main.contact.SubRegionActivity.contactPagerAdapter")
  public static void injectContactPagerAdapter(SubRegionActivity instance,
      ContactPagerAdapter contactPagerAdapter) {
    instance.contactPagerAdapter = contactPagerAdapter;
  }

  @Override
  public void injectMembers(SubRegionActivity instance) {
    // Resolves the provider on each call, so two injections may receive different adapters unless
    // the binding shares one.
    injectContactPagerAdapter(instance, contactPagerAdapterProvider.get());
  }
}
