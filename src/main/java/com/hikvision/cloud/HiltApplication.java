package com.hikvision.cloud;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class HiltApplication extends Application implements e.l.h.c<Object> {
  /**
   * The supplier builds the component with this application as its context module argument.
   */
  private final e.l.f.g.c.c componentManager = new e.l.f.g.c.c(
      new e.l.f.g.c.e_2() {
        @Override
        public Object get() {
          return DaggerApplicationComponent.builder()
              .applicationContextModule(new e.l.f.g.e.c(HiltApplication.this))
              .build();
        }
      });

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  protected final e.l.f.g.c.c getComponentManager() {
    return componentManager;
  }

  /**
   * Injection runs before super.onCreate(), so App's fields are set before Application's own
   * onCreate work.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((AppInjector) a()).inject((App) e.l.h.f_2.a(this));
    super.onCreate();
  }
}
