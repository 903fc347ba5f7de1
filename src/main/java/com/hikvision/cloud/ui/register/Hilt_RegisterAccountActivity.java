/*
 * Base class that connects RegisterAccountActivity to dependency injection. Before BaseActivity's
 * onCreate runs, onCreate fetches the activity component from a lazily created
 * ActivityComponentManager, casts it to RegisterAccountActivityComponent and injects this
 * activity. getDefaultViewModelProviderFactory returns the factory found by
 * DefaultViewModelFactories for this activity, or the superclass factory when the lookup yields
 * null.
 */
package com.hikvision.cloud.ui.register;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_RegisterAccountActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * The volatile field and the second null check under componentLock together ensure that
     * concurrent first calls share a single manager instead of building two.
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

    protected void injectMembers() {
        ((RegisterAccountActivityComponent) generatedComponent())
                .inject((RegisterAccountActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Calling injectMembers after super.onCreate instead would leave injected fields unset
        // during the base class's onCreate.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
