/*
 * Sets the contactPagerAdapter field of an AddMemberActivity from a held provider. injectMembers
 * fetches one adapter per call and hands it to the static setter, which callers can also use
 * directly.
 */
package com.hikvision.cloud.ui.main.meeting;

import com.hikvision.cloud.adapter.AddMemberPagerAdapter;

import javax.inject.Provider;

public final class AddMemberActivity_MembersInjector implements dagger.MembersInjector<AddMemberActivity> {
  private final Provider<AddMemberPagerAdapter> pagerAdapterProvider;

  public AddMemberActivity_MembersInjector(Provider<AddMemberPagerAdapter> pagerAdapterProvider) {
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  public static dagger.MembersInjector<AddMemberActivity> create(
      Provider<AddMemberPagerAdapter> pagerAdapterProvider) {
    return new AddMemberActivity_MembersInjector(pagerAdapterProvider);
  }

  @Override
  public void injectMembers(AddMemberActivity instance) {
    // Calls get() on every injection, so whether the activity receives a shared or a fresh adapter
    // depends on the provider's scope.
    injectContactPagerAdapter(instance, pagerAdapterProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.hikvision.cloud.ui.main.meeting.AddMemberActivity.contactPagerAdapter")
  public static void injectContactPagerAdapter(AddMemberActivity instance,
      AddMemberPagerAdapter contactPagerAdapter) {
    instance.contactPagerAdapter = contactPagerAdapter;
  }
}
