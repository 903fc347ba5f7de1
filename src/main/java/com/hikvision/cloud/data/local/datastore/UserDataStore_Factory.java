/*
 * Dagger factory for UserDataStore that reads the Context provider lazily on every get, so no
 * Context is needed when the factory is created, and returns a new UserDataStore each time.
 */
package com.hikvision.cloud.data.local.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataStore_Factory implements Factory<UserDataStore> {

  private final Provider<Context> contextProvider;

  public UserDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static UserDataStore_Factory create(Provider<Context> contextProvider) {
    return new UserDataStore_Factory(contextProvider);
  }

  public static UserDataStore newInstance(Context context) {
    return new UserDataStore(context);
  }

}
