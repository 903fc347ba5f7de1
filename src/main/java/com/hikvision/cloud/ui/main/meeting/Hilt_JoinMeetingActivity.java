/*
 * Sets up Hilt dependency injection for JoinMeetingActivity. onCreate gets the activity's
 * component from a lazily built ActivityComponentManager, casts it to JoinMeetingActivityInjector
 * and injects the activity before BaseActivity's onCreate. generatedComponent uses the same
 * manager. The default ViewModel factory comes from Hilt.
 */
package com.hikvision.cloud.ui.main.meeting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_JoinMeetingActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile, so a manager built in getComponentManager is seen fully built by other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Prefers Hilt's factory for this activity and uses the superclass default only when that is
    // null.
    androidx.lifecycle.ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Double-checked locking on componentLock: after the first creation, callers skip the lock, and
   * two racing threads still build only one manager.
   */
  protected final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    ((JoinMeetingActivityInjector) generatedComponent())
        .inject((JoinMeetingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injects before super.onCreate so fields are set before BaseActivity's setup runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
