/*
 * Provides MqManager instances, which need no dependencies. create returns one shared factory held
 * in a lazily loaded holder class, while get and newInstance build a fresh MqManager on every
 * call.
 */
package com.hikvision.core.network;

import dagger.internal.Factory;

public final class MqManager_Factory implements Factory<MqManager> {
  @Override
  public MqManager get() {
    return newInstance();
  }

  public static MqManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MqManager newInstance() {
    return new MqManager();
  }

  private static final class InstanceHolder {
    private static final MqManager_Factory INSTANCE = new MqManager_Factory();
  }
}
