/*
 * Base class that wires ModifyPasswordActivity into Hilt, the same way the login base class does,
 * but on top of BaseActivity. The activity component manager is built once, on first use. onCreate
 * injects fields through ModifyPasswordActivityComponent before the parent onCreate runs. The
 * default ViewModel factory comes from Hilt when Hilt provides one.
 */
package com.hikvision.cloud.ui.login;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_ModifyPasswordActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;

  private final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  protected final dagger.hilt.android.internal.managers.ActivityComponentManager getComponent() {
    // The check is repeated inside the lock because another thread may have created the manager
    // while this one waited. Because the field is volatile, that thread's write is visible here.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponent() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    ModifyPasswordActivityComponent component = (ModifyPasswordActivityComponent) generatedComponent();
    ModifyPasswordActivity activity =
        (ModifyPasswordActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    component.injectModifyPasswordActivity(activity);
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    injectActivity();
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegate = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    // If Hilt returns a null delegate, the superclass's default factory is used instead.
    if (delegate != null) {
      return delegate;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
