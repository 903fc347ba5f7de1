/*
 * Base activity for AboutActivity that builds its Hilt ActivityComponentManager lazily and injects
 * the activity before BaseActivity's onCreate runs. componentManager() creates the manager once
 * under double-checked locking. generatedComponent() asks the manager for the component, and
 * inject() casts that component to AboutActivityComponent. ViewModels come from Hilt's activity
 * factory when one exists.
 */
package com.hikvision.cloud.ui.main.user;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * A base class for injected Activities that uses a Hilt component. This class contains a cached
 * reference to the component manager.
 */
public abstract class Hilt_AboutActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Declared volatile so that a thread passing the unlocked null check in componentManager() sees
   * a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
  private final Object componentLock = new Object();

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    // Falls back to the superclass factory when Hilt returns none.
    if (defaultViewModelFactory != null) {
      return defaultViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (component == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from building
        // two managers.
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // Injects this activity through its generated entry point.
  protected void inject() {
    ((AboutActivityComponent) generatedComponent()).inject(
        (AboutActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so the injected fields are already set when
    // BaseActivity's onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
