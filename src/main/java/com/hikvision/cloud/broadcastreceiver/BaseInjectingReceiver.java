/*
 * Injects a broadcast receiver's fields from the application-level Hilt component on the first
 * broadcast it receives. Subclasses get this injection by calling super.onReceive before they
 * touch any injected field.
 */
package com.hikvision.cloud.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectingReceiver extends BroadcastReceiver {

  private final Object lock = new Object();
  /**
   * Volatile so that the unlocked check sees a true written under the lock. It turns true only
   * after inject returns, so an inject that throws is tried again on the next broadcast.
   */
  private volatile boolean injected = false;

  // Double-checked so that concurrent broadcasts inject the receiver only once.
  protected void inject(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ReceiverComponent appComponent = (ReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context);
          appComponent.inject((DownloadCompleteReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
