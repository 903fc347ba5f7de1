/*
 * Injects AddMemberSearchActivity's fields at creation. onCreate calls injectMembers, which takes
 * the component from an ActivityComponentManager built once per instance on first use and passes
 * the activity to its inject method. A ViewModel factory from DefaultViewModelFactories is
 * preferred over BaseActivity's own.
 */
package com.hikvision.cloud.ui.main.contact;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Only AddMemberSearchActivity may extend this. injectMembers casts to it and casts generatedComponent() to
 * AddMemberSearchActivitySubcomponent.
 */
public abstract class Hilt_AddMemberSearchActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until componentManager first runs; volatile so unlocked readers never see a partly built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Reads once without the lock and again inside it, so concurrent first calls still leave a
   * single cached manager.
   */
  protected final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Overridable hook that componentManager calls while the cache is empty; its result is kept.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void injectMembers() {
    ((AddMemberSearchActivitySubcomponent) generatedComponent()).inject((AddMemberSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before BaseActivity's onCreate so injected fields are already usable within that call.
    injectMembers();
    super.onCreate(savedInstanceState);
  }
}
