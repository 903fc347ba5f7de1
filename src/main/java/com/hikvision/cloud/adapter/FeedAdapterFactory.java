/*
 * Dagger factory whose get() returns a new FeedAdapter each time. The factory has no fields, so
 * getInstance returns the same holder-created instance to every caller.
 */
package com.hikvision.cloud.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedAdapterFactory implements Factory<FeedAdapter> {
  @Override
  public FeedAdapter get() {
    return provideFeedAdapter();
  }

  public static FeedAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedAdapter provideFeedAdapter() {
    return new FeedAdapter();
  }

  private static final class InstanceHolder {
    private static final FeedAdapterFactory INSTANCE = new FeedAdapterFactory();
  }
}
