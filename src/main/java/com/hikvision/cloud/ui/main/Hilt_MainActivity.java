package com.hikvision.cloud.ui.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.c;
import app.base.f_2;

/**
 * Only MainActivity may extend this. injectMembers casts to it and fails with ClassCastException
 * for any other subclass.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements c<Object> {
  private volatile e.l.f.g.c.a cachedComponentManager;
  private final Object componentManagerLock = new Object();

  Hilt_MainActivity() {}

  Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object a() {
    return componentManager().a();
  }

  protected final e.l.f.g.c.a componentManager() {
    // Double-checked locking. The volatile read skips the lock once the manager is set, and the
    // manager is created at most once per activity.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected e.l.f.g.c.a createComponentManager() {
    return new e.l.f.g.c.a(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = e.l.f.g.b.c.a(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void injectMembers() {
    ((MainActivityInjector) a()).inject((MainActivity) f_2.a(this));
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate, which restores saved fragments and may call overridden
    // methods that read the injected fields.
    injectMembers();
    super.onCreate(savedInstanceState);
  }
}
