/*
 * Dagger factory for SingleRunner, which has no dependencies: getInstance hands out one shared
 * factory, while every get call builds a fresh SingleRunner.
 */
package com.hikvision.cloud.coroutines;

import dagger.internal.Factory;

public final class SingleRunnerFactory implements Factory<SingleRunner> {

  @Override
  public SingleRunner get() {
    return newInstance();
  }

  public static SingleRunnerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleRunner newInstance() {
    return new SingleRunner();
  }

  /**
   * Created lazily on the first getInstance call; class initialization guarantees a single
   * instance across threads.
   */
  private static final class InstanceHolder {

    private static final SingleRunnerFactory INSTANCE = new SingleRunnerFactory();
  }
}
