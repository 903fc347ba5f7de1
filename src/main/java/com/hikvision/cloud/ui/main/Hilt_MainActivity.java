/*
 * Injects MainActivity's fields when it is created. A per-instance ActivityComponentManager is
 * built on first use and its component is exposed through generatedComponent(). In onCreate that
 * component, viewed as MainActivityInjector, fills the activity's fields.
 * getDefaultViewModelProviderFactory prefers a factory from DefaultViewModelFactories.
 */
package com.hikvision.cloud.ui.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Null until componentManager first runs and written only inside the lock. It is volatile so a
   * thread reading it without the lock sees either null or a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();

  Hilt_MainActivity() {}

  Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer read skips the lock once the cache is set, and the inner
   * check stops two racing first calls from each keeping their own manager.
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    // Uses the parent's default factory only when DefaultViewModelFactories returns null.
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void injectMembers() {
    ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before the parent's onCreate, so the fields are set during that call and when
    // a subclass continues after calling super.onCreate.
    injectMembers();
    super.onCreate(savedInstanceState);
  }
}
