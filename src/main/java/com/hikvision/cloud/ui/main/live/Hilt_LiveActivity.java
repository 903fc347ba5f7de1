package com.hikvision.cloud.ui.main.live;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Base for LiveActivity that keeps one lazily created component manager and injects the activity's
 * fields before the superclass onCreate runs.
 */
public abstract class Hilt_LiveActivity extends BaseActivity
    implements e.l.h.c<Object> {
  private volatile e.l.f.g.c.a componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    androidx.lifecycle.ViewModelProvider.Factory factory = e.l.f.g.b.c.a(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected final e.l.f.g.c.a getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once set, and the second check
    // under the lock stops two threads creating separate managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected e.l.f.g.c.a createComponentManager() {
    return new e.l.f.g.c.a(this);
  }

  protected void inject() {
    ((LiveActivityComponent) a())
        .inject((LiveActivity) e.l.h.f_2.a(this));
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection must come before super.onCreate so injected fields are already set when anything
    // run by super.onCreate, such as restored fragments, reads them.
    inject();
    super.onCreate(savedInstanceState);
  }
}
