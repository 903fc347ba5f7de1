/*
 * Supplies MeetingAdapter instances to the graph; get() and the static provide method both
 * construct a fresh adapter, with no caching.
 */
package com.hikvision.cloud.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingAdapterFactory implements Factory<MeetingAdapter> {
  @Override
  public MeetingAdapter get() {
    return provideMeetingAdapter();
  }

  public static MeetingAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MeetingAdapter provideMeetingAdapter() {
    return new MeetingAdapter();
  }

  // The holder class defers creating the shared factory until getInstance is first called.
  private static final class InstanceHolder {
    private static final MeetingAdapterFactory INSTANCE = new MeetingAdapterFactory();
  }
}
