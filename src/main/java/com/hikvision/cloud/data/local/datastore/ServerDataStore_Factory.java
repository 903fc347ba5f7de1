/*
 * Dagger factory for ServerDataStore. Each get fetches a Context from the provider at that moment
 * and constructs a new data store with it; newInstance serves callers that already hold a Context.
 */
package com.hikvision.cloud.data.local.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerDataStore_Factory implements Factory<ServerDataStore> {

  private final Provider<Context> contextProvider;

  public ServerDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static ServerDataStore_Factory create(Provider<Context> contextProvider) {
    return new ServerDataStore_Factory(contextProvider);
  }

  public static ServerDataStore newInstance(Context context) {
    return new ServerDataStore(context);
  }

}
