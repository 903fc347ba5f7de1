/*
 * Base class that wires dependency injection into CompleteInfoActivity. onCreate injects the
 * activity through CompleteInfoActivityComponent, then continues with BaseActivity's onCreate. The
 * component comes from an ActivityComponentManager that is created on first use, and the default
 * ViewModel factory is the one DefaultViewModelFactories supplies, or the inherited one when that
 * is null.
 */
package com.hikvision.cloud.ui.register;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_CompleteInfoActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
        return factory != null
           ? factory
           : super.getDefaultViewModelProviderFactory();
    }

    /**
     * Lazy, once-only creation: only a thread that still sees null while holding componentLock
     * calls createComponentManager.
     */
    protected final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // We use double-checked locking to gate the creation of the componentManager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Casts this to CompleteInfoActivity without a check, which holds only when the running
     * instance is that subclass. The component must implement CompleteInfoActivityComponent, or
     * the cast throws ClassCastException.
     */
    protected void injectMembers() {
        ((CompleteInfoActivityComponent) generatedComponent())
                .inject((CompleteInfoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
