/*
 * Base fragment for UserFragment that wraps the host context for Hilt and injects the fragment
 * when it first attaches. initializeComponentContext() builds the wrapper and calls inject() only
 * while componentContext is null, so later attaches skip both steps. getContext() returns that
 * wrapper, and the layout inflater is wrapped the same way. componentManager() builds the
 * FragmentComponentManager lazily under double-checked locking.
 */
package com.hikvision.cloud.ui.main.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * A base class for injected Fragments that uses a Hilt component. This class contains a cached
 * reference to the component manager.
 */
public abstract class Hilt_UserFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Stays null until the first attach, and getContext() returns this field, so it returns null
   * before then.
   */
  private ContextWrapper componentContext;
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
  private final Object componentLock = new Object();

  Hilt_UserFragment() {}

  Hilt_UserFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built from super.getContext(), because this class's own getContext()
      // returns the field that is being set here.
      this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs only on the first attach, since the null check guards both the wrapper and the
      // injection.
      inject();
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = componentContext;
    // True on the first attach, or when the existing wrapper resolves to the same activity; any
    // other activity fails the state check and throws.
    boolean contextWrapperIsActivity =
        wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity;
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapperIsActivity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");

    initializeComponentContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the superclass inflater with this fragment, so views inflated through it get the
    // wrapper as their context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
        super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    // Falls back to the superclass factory when Hilt returns none.
    if (defaultViewModelFactory != null) {
      return defaultViewModelFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  // Injects this fragment through its generated entry point.
  protected void inject() {
    ((UserFragmentComponent) generatedComponent()).inject(
        (UserFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
