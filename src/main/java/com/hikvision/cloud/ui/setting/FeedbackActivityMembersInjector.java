/*
 * Supplies FeedbackActivity with a FeedAdapter through Dagger field injection: create wraps the
 * adapter provider, and each injectMembers call takes one adapter from it and writes it into the
 * activity's feedAdapter field through the static setter.
 */
package com.hikvision.cloud.ui.setting;

import com.hikvision.cloud.adapter.FeedAdapter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class FeedbackActivityMembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedAdapter> feedAdapterProvider;

  public FeedbackActivityMembersInjector(Provider<FeedAdapter> feedAdapterProvider) {
    this.feedAdapterProvider = feedAdapterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedAdapter> feedAdapterProvider) {
    return new FeedbackActivityMembersInjector(feedAdapterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectFeedAdapter(instance, feedAdapterProvider.get());
  }

  @InjectedFieldSignature("com.hikvision.cloud.ui.setting.FeedbackActivity.feedAdapter")
  public static void injectFeedAdapter(FeedbackActivity instance, FeedAdapter feedAdapter) {
    // This is a direct assignment, so feedAdapter must stay non-private and visible from this
    // package.
    instance.feedAdapter = feedAdapter;
  }
}
