/*
 * Injects MeetingListFragment through Hilt when it attaches. Each onAttach overload calls
 * injectIfNecessary. That method wraps the host context in a component-aware ContextWrapper,
 * stores it and injects through MeetingListFragmentInjector. getContext returns that stored
 * wrapper. Layout inflation wraps its context the same way, so inflated views reach the fragment's
 * component. A single component manager, built lazily, backs both generatedComponent and inject.
 */
package com.hikvision.cloud.ui.main.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

public abstract class Hilt_MeetingListFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** The ContextWrapper for the component. Initialized lazily. */
  private ContextWrapper componentContext;

  /**
   * Volatile, so the double-checked creation in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  Hilt_MeetingListFragment() {
  }

  Hilt_MeetingListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * componentContext also serves as the injected flag. The first attach sets it and injects, and
   * later calls do nothing, so fields are filled once per fragment instance, by whichever onAttach
   * overload runs first.
   */
  private void injectIfNecessary() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: once the manager exists, the unlocked test skips the lock. The locked
   * test stops a racing thread from creating a second one.
   */
  protected final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Returns the stored wrapper rather than the superclass context, so the result is null until
    // an onAttach has run.
    return componentContext;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses Hilt's factory for this fragment and falls back to the superclass default only when
    // that is null.
    androidx.lifecycle.ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  protected void inject() {
    ((MeetingListFragmentInjector) generatedComponent())
        .inject((MeetingListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Every call wraps the superclass inflater's context anew, so views inflated with it reach
    // this fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = componentContext;
    // On a repeat attach, the stored wrapper must lead back to this same activity. Otherwise
    // checkState fails with the message below, because a wrapper tied to the earlier activity
    // would be reused.
    dagger.hilt.internal.Preconditions.checkState(
        context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    injectIfNecessary();
  }
}
