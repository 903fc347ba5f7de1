/*
 * Sets SubRegionAddMemberActivity's contactPagerAdapter field to an AddMemberPagerAdapter resolved
 * from the stored provider on each injectMembers call.
 */
package com.hikvision.cloud.ui.main.contact;

import com.hikvision.cloud.adapter.AddMemberPagerAdapter;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SubRegionAddMemberActivityMembersInjector implements dagger.MembersInjector<SubRegionAddMemberActivity> {
  private final Provider<AddMemberPagerAdapter> addMemberPagerAdapterProvider;

  public SubRegionAddMemberActivityMembersInjector(
      Provider<AddMemberPagerAdapter> addMemberPagerAdapterProvider) {
    this.addMemberPagerAdapterProvider = addMemberPagerAdapterProvider;
  }

  public static dagger.MembersInjector<SubRegionAddMemberActivity> create(
      Provider<AddMemberPagerAdapter> addMemberPagerAdapterProvider) {
    return new SubRegionAddMemberActivityMembersInjector(addMemberPagerAdapterProvider);
  }

  /**
   * The setter is named after the AddMemberPagerAdapter type, yet it writes the field
   * contactPagerAdapter, which is also the name the annotation string records.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.main.contact.SubRegionAddMemberActivity.contactPagerAdapter")
  public static void injectAddMemberPagerAdapter(SubRegionAddMemberActivity instance,
      AddMemberPagerAdapter addMemberPagerAdapter) {
    instance.contactPagerAdapter = addMemberPagerAdapter;
  }

  @Override
  public void injectMembers(SubRegionAddMemberActivity instance) {
    // Exactly one field is set per call, with a value requested anew from the provider.
    injectAddMemberPagerAdapter(instance, addMemberPagerAdapterProvider.get());
  }
}
