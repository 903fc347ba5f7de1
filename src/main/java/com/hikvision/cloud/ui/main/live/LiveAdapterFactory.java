/*
 * Dagger factory for LiveAdapter, which has no dependencies. One shared factory, built lazily by
 * the holder class, makes a new adapter on every get.
 */
package com.hikvision.cloud.ui.main.live;

import dagger.internal.Factory;

public final class LiveAdapterFactory implements Factory<LiveAdapter> {
  @Override
  public LiveAdapter get() {
    return newInstance();
  }

  public static LiveAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveAdapter newInstance() {
    return new LiveAdapter();
  }

  private static final class InstanceHolder {
    private static final LiveAdapterFactory INSTANCE = new LiveAdapterFactory();
  }
}
