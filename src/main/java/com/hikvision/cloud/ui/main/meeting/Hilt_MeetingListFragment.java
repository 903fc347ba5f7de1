package com.hikvision.cloud.ui.main.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

/**
 * Base for MeetingListFragment that wraps its Context and LayoutInflater through the component
 * manager and injects fields once, on first attach.
 */
public abstract class Hilt_MeetingListFragment extends Fragment implements e.l.h.c<Object> {
  /** The ContextWrapper for the component. Initialized lazily. */
  private ContextWrapper componentContext;

  private volatile e.l.f.g.c.f_2 componentManager;

  private final Object componentLock = new Object();

  Hilt_MeetingListFragment() {
  }

  Hilt_MeetingListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * componentContext also serves as the "already injected" flag, so inject() runs at most once per
   * instance even though both onAttach overloads call this.
   */
  private void injectIfNecessary() {
    if (componentContext == null) {
      componentContext = e.l.f.g.c.f_2.c(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  protected final e.l.f.g.c.f_2 getComponentManager() {
    // Same double-checked locking as the activities: a volatile read outside the lock, then a
    // re-check inside it.
    if (componentManager == null) {
      synchronized (componentLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Create a new component manager. Subclasses can override this if they want to provide a custom
   * component manager.
   */
  protected e.l.f.g.c.f_2 createComponentManager() {
    return new e.l.f.g.c.f_2(this);
  }

  @Override
  public Context getContext() {
    // Returns null until the first onAttach has set componentContext, unlike the plain Fragment
    // getter, so callers must not use it earlier.
    return componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    androidx.lifecycle.ViewModelProvider.Factory factory = e.l.f.g.b.c.c(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    ((MeetingListFragment_GeneratedInjector) a())
        .injectMeetingListFragment((MeetingListFragment) e.l.h.f_2.a(this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflating from the wrapped context gives views created here the same context that getContext
    // returns.
    return LayoutInflater.from(e.l.f.g.c.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = componentContext;
    // Passes only on the first attach, or when the stored context maps back to this same activity;
    // the message says these fragments must not be retained.
    e.l.h.e_2.d(
        context == null || e.l.f.g.c.f_2.e(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    injectIfNecessary();
  }
}
