/*
 * Builds the OkHttpClient by fetching a logging interceptor and a general interceptor from their
 * providers and passing both to NetworkModule.provideOkHttpClient, rejecting a null result. It
 * sits between the two interceptor factories, which feed it, and the Retrofit factory, which
 * consumes its client.
 */
package com.hikvision.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(httpLoggingInterceptorProvider, interceptorProvider);
  }

  /**
   * Callers outside injection can use this directly with their own interceptors; the module's null
   * check still applies.
   */
  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor,
      Interceptor interceptor) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideOkHttpClient(httpLoggingInterceptor, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read on every get call and the module is called again each time. The
    // argument order must match provideOkHttpClient's parameters, with the logging interceptor
    // first.
    return provideOkHttpClient(httpLoggingInterceptorProvider.get(), interceptorProvider.get());
  }
}
