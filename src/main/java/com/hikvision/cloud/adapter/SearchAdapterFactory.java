/*
 * Dagger factory whose get() constructs a fresh SearchAdapter each time, while getInstance returns
 * one lazily created shared factory.
 */
package com.hikvision.cloud.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchAdapterFactory implements Factory<SearchAdapter> {
  @Override
  public SearchAdapter get() {
    return provideSearchAdapter();
  }

  public static SearchAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchAdapter provideSearchAdapter() {
    return new SearchAdapter();
  }

  private static final class InstanceHolder {
    private static final SearchAdapterFactory INSTANCE = new SearchAdapterFactory();
  }
}
