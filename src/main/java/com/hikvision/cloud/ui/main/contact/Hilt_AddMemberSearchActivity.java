package com.hikvision.cloud.ui.main.contact;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Only AddMemberSearchActivity may extend this. injectMembers casts to it and casts a() to
 * AddMemberSearchActivitySubcomponent.
 */
public abstract class Hilt_AddMemberSearchActivity extends BaseActivity implements e.l.h.c<Object> {
  private volatile e.l.f.g.c.a cachedComponentManager;
  private final Object componentManagerLock = new Object();

  @Override
  public final Object a() {
    return componentManager().a();
  }

  protected final e.l.f.g.c.a componentManager() {
    // The volatile field and the second null check under the lock ensure the manager is created at
    // most once per activity.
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
    ((AddMemberSearchActivitySubcomponent) a()).inject((AddMemberSearchActivity) e.l.h.f_2.a(this));
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so restored fragments and overridden callbacks see the
    // fields already set.
    injectMembers();
    super.onCreate(savedInstanceState);
  }
}
