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
public abstract class Hilt_MeetingHistoryActivity extends BaseActivity implements e.l.h.c<Object> {
  private volatile e.l.f.g.c.a component;
  private final Object componentLock = new Object();

  /**
   * Returns the generated component.
   */
  @Override
  public final Object a() {
    return componentManager().a();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelFactory = e.l.f.g.b.c.a(this);
    if (defaultViewModelFactory != null) {
      return defaultViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected final e.l.f.g.c.a componentManager() {
    // This is double-checked locking. The volatile read keeps the common path lock-free, and the
    // inner check makes createComponentManager() run at most once per activity.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  protected e.l.f.g.c.a createComponentManager() {
    return new e.l.f.g.c.a(this);
  }

  // Injects this activity through its generated entry point.
  protected void inject() {
    ((MeetingHistoryActivityComponent) a()).inject(
        (MeetingHistoryActivity) e.l.h.f_2.a(this));
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // This order matters: fields must be injected before super.onCreate runs, because code reached
    // from there may already depend on them.
    inject();
    super.onCreate(savedInstanceState);
  }
}
