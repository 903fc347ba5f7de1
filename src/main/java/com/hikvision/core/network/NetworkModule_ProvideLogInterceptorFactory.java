/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.provideLogInterceptor. It has no
 * dependencies, so a single factory instance is kept in a holder class.
 */
package com.hikvision.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLogInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLogInterceptor();
  }

  public static NetworkModule_ProvideLogInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLogInterceptor() {
    // A null from the module fails here with a NullPointerException instead of reaching the OkHttp
    // client setup.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideLogInterceptorFactory INSTANCE = new NetworkModule_ProvideLogInterceptorFactory();
  }
}
