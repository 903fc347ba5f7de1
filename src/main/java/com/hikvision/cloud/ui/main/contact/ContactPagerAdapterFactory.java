/*
 * Supplies ContactPagerAdapter objects. create() returns one shared factory held in a nested
 * class, while get() and newInstance() build a new adapter on every call.
 */
package com.hikvision.cloud.ui.main.contact;

import dagger.internal.Factory;

public final class ContactPagerAdapterFactory implements Factory<ContactPagerAdapter> {
  @Override
  public ContactPagerAdapter get() {
    return newInstance();
  }

  public static ContactPagerAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactPagerAdapter newInstance() {
    return new ContactPagerAdapter();
  }

  private static final class InstanceHolder {
    private static final ContactPagerAdapterFactory INSTANCE = new ContactPagerAdapterFactory();
  }
}
