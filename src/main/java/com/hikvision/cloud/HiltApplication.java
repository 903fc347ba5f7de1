/*
 * Base application class that holds the singleton dependency graph. The component manager builds
 * DaggerApplicationComponent through the supplier, passing this application in as the context
 * module, and generatedComponent exposes the result. onCreate injects App's fields before calling
 * the superclass onCreate, and @CallSuper requires overrides to call it.
 */
package com.hikvision.cloud;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class HiltApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
      new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          // Runs inside the supplier, so the component is built when the manager asks for it, not
          // when the field is initialised.
          return DaggerApplicationComponent.builder()
              .setApplicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltApplication.this))
              .build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  /**
   * The cast to App in the body requires that the running subclass is App; injection happens
   * before super.onCreate so the fields are set first.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent()).inject((App) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}
