/*
 * Fills ContactFragment's singleRunner and contactPagerAdapter fields. injectMembers resolves one
 * provider per field and passes each value to a static setter that writes the field directly.
 */
package com.hikvision.cloud.ui.main.contact;

import com.hikvision.cloud.coroutines.SingleRunner;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ContactFragmentMembersInjector implements dagger.MembersInjector<ContactFragment> {
  private final Provider<SingleRunner> singleRunnerProvider;

  private final Provider<ContactPagerAdapter> contactPagerAdapterProvider;

  /**
   * Keeps both providers unresolved; values are only requested inside injectMembers.
   */
  public ContactFragmentMembersInjector(Provider<SingleRunner> singleRunnerProvider,
      Provider<ContactPagerAdapter> contactPagerAdapterProvider) {
    this.singleRunnerProvider = singleRunnerProvider;
    this.contactPagerAdapterProvider = contactPagerAdapterProvider;
  }

  public static dagger.MembersInjector<ContactFragment> create(Provider<SingleRunner> singleRunnerProvider,
      Provider<ContactPagerAdapter> contactPagerAdapterProvider) {
    return new ContactFragmentMembersInjector(singleRunnerProvider, contactPagerAdapterProvider);
  }

  /**
   * The setters are public and static, so a caller holding a fragment and a value can set one
   * field without this class's providers. The annotation string names the field each setter
   * writes.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.main.contact.ContactFragment.contactPagerAdapter")
  public static void injectContactPagerAdapter(ContactFragment instance,
      ContactPagerAdapter contactPagerAdapter) {
    instance.contactPagerAdapter = contactPagerAdapter;
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.main.contact.ContactFragment.singleRunner")
  public static void injectSingleRunner(ContactFragment instance, SingleRunner singleRunner) {
    instance.singleRunner = singleRunner;
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // singleRunner is set before contactPagerAdapter, and each call asks the providers again
    // rather than reusing earlier values.
    injectSingleRunner(instance, singleRunnerProvider.get());
    injectContactPagerAdapter(instance, contactPagerAdapterProvider.get());
  }
}
