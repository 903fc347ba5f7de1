/*
 * Dagger factory that returns a new MeetingPagerAdapter from every get() call through the static
 * provide method.
 */
package com.hikvision.cloud.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingPagerAdapterFactory implements Factory<MeetingPagerAdapter> {
  @Override
  public MeetingPagerAdapter get() {
    return provideMeetingPagerAdapter();
  }

  // Returns the same factory on every call; it has no fields, so sharing one instance changes
  // nothing.
  public static MeetingPagerAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MeetingPagerAdapter provideMeetingPagerAdapter() {
    return new MeetingPagerAdapter();
  }

  private static final class InstanceHolder {
    private static final MeetingPagerAdapterFactory INSTANCE = new MeetingPagerAdapterFactory();
  }
}
