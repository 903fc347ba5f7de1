/*
 * Injects ContactFragment once it is attached to a host. The first attach wraps the host context
 * through FragmentComponentManager, stores the wrapper and injects members from the fragment
 * component, which is built lazily once per instance. The wrapper is then what getContext returns
 * and what layout inflation uses. A later attach to a different activity is rejected.
 */
package com.hikvision.cloud.ui.main.contact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ContactFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until the first attach and never cleared afterwards. It doubles as the flag showing that
   * injection has already run.
   */
  private ContextWrapper injectedContext;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  Hilt_ContactFragment() {}

  Hilt_ContactFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Reads super.getContext() because this class's getContext returns the wrapper, which is still
   * null at this point.
   */
  private void injectIfNeeded() {
    if (injectedContext == null) {
      injectedContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectMembers();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach, and the stored wrapper from then on, even after a
    // detach.
    return injectedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  protected void injectMembers() {
    ((ContactFragmentSubcomponent) generatedComponent()).inject((ContactFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both attach overloads call injectIfNeeded, and its null check limits injection to one run
    // per instance.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rebuilds the inflater on a context wrapped with this fragment, so inflated views receive
    // that wrapper rather than the bare host context.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper injectedContext = this.injectedContext;
    // Example: the first attach to activity A passes because the wrapper is null. Attaching again
    // to A passes, and injectIfNeeded then does nothing. Attaching to activity B fails with the
    // stated message.
    dagger.hilt.internal.Preconditions.checkState(injectedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(injectedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
