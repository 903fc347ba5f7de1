/*
 * Dagger factory that builds a new AddMemberPagerAdapter on every get() call by delegating to the
 * static provide method. getInstance returns one shared factory, which the holder class creates on
 * first use.
 */
package com.hikvision.cloud.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddMemberPagerAdapterFactory implements Factory<AddMemberPagerAdapter> {
  @Override
  public AddMemberPagerAdapter get() {
    return provideAddMemberPagerAdapter();
  }

  public static AddMemberPagerAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AddMemberPagerAdapter provideAddMemberPagerAdapter() {
    return new AddMemberPagerAdapter();
  }

  private static final class InstanceHolder {
    private static final AddMemberPagerAdapterFactory INSTANCE = new AddMemberPagerAdapterFactory();
  }
}
