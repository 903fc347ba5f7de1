/*
 * Dagger factory for MeetingHistoryPagingDataAdapter. Each get() call delegates to the static
 * provide method and so returns a new adapter. getInstance returns a single shared factory created
 * by the holder class.
 */
package com.hikvision.cloud.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingHistoryPagingDataAdapterFactory implements Factory<MeetingHistoryPagingDataAdapter> {
  @Override
  public MeetingHistoryPagingDataAdapter get() {
    return provideMeetingHistoryPagingDataAdapter();
  }

  public static MeetingHistoryPagingDataAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  // Takes no arguments, so building the adapter depends on no other binding in the graph.
  public static MeetingHistoryPagingDataAdapter provideMeetingHistoryPagingDataAdapter() {
    return new MeetingHistoryPagingDataAdapter();
  }

  private static final class InstanceHolder {
    private static final MeetingHistoryPagingDataAdapterFactory INSTANCE = new MeetingHistoryPagingDataAdapterFactory();
  }
}
