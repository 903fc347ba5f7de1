/*
 * Dagger members injector that fills the liveAdapter field of a LiveListFragment. Each
 * injectMembers call takes a fresh value from the held provider.
 */
package com.hikvision.cloud.ui.main.live;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LiveListFragmentMembersInjector implements dagger.MembersInjector<LiveListFragment> {
  private final Provider<LiveAdapter> liveAdapterProvider;

  public LiveListFragmentMembersInjector(Provider<LiveAdapter> liveAdapterProvider) {
    this.liveAdapterProvider = liveAdapterProvider;
  }

  public static dagger.MembersInjector<LiveListFragment> create(Provider<LiveAdapter> liveAdapterProvider) {
    return new LiveListFragmentMembersInjector(liveAdapterProvider);
  }

  @Override
  public void injectMembers(LiveListFragment instance) {
    injectLiveAdapter(instance, liveAdapterProvider.get());
  }

  /**
   * Static, so a caller that already holds an adapter can set the field directly. It only assigns
   * the package-visible field.
   */
  @InjectedFieldSignature("com.hikvision.cloud.ui.main.live.LiveListFragment.liveAdapter")
  public static void injectLiveAdapter(LiveListFragment instance, LiveAdapter liveAdapter) {
    instance.liveAdapter = liveAdapter;
  }
}
