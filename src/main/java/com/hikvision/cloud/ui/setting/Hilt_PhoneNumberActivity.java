/*
 * Base class that wires dependency injection into PhoneNumberActivity. onCreate first injects the
 * activity through PhoneNumberActivitySubcomponent, whose instance comes from an
 * ActivityComponentManager created on first use, and then runs BaseActivity's onCreate.
 * getDefaultViewModelProviderFactory returns the factory that DefaultViewModelFactories gives for
 * this activity, or falls back to the inherited one when that is null.
 */
package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_PhoneNumberActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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

    /**
     * This method is overridable, so a subclass can substitute its own manager; componentManager
     * invokes it at most once per instance, under componentLock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectMembers() {
        ((PhoneNumberActivitySubcomponent) generatedComponent())
                .inject((PhoneNumberActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Swapping these two calls would run BaseActivity's onCreate before the injected fields
        // are set.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
