package com.hikvision.cloud.ui.main.meeting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Base for AdvanceSettingActivity that keeps one lazily created component manager and injects the
 * activity's fields before the superclass onCreate runs.
 */
public abstract class Hilt_AdvanceSettingActivity extends BaseActivity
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
    // Double-checked locking: the volatile read avoids the lock after the first call, and the
    // inner check prevents two managers being created.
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
    ((AdvanceSettingActivity_GeneratedInjector) a())
        .injectAdvanceSettingActivity((AdvanceSettingActivity) e.l.h.f_2.a(this));
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Must precede super.onCreate so injected fields are ready for anything that super.onCreate
    // triggers, such as restored fragments.
    inject();
    super.onCreate(savedInstanceState);
  }
}
