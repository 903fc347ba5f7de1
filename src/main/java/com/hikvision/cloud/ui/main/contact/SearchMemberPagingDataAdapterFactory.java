/*
 * Hands out SearchMemberPagingDataAdapter objects. get() and newInstance() each construct a new
 * one, while create() returns a single shared factory made when the nested holder class first
 * loads.
 */
package com.hikvision.cloud.ui.main.contact;

import dagger.internal.Factory;

public final class SearchMemberPagingDataAdapterFactory implements Factory<SearchMemberPagingDataAdapter> {
  @Override
  public SearchMemberPagingDataAdapter get() {
    return newInstance();
  }

  public static SearchMemberPagingDataAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchMemberPagingDataAdapter newInstance() {
    return new SearchMemberPagingDataAdapter();
  }

  private static final class InstanceHolder {
    private static final SearchMemberPagingDataAdapterFactory INSTANCE = new SearchMemberPagingDataAdapterFactory();
  }
}
