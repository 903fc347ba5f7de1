/*
 * Base class that hooks dependency injection into CheckIdentityActivity's lifecycle. onCreate
 * first injects the activity through the component held by a lazily built
 * ActivityComponentManager, then runs BaseActivity's onCreate. getDefaultViewModelProviderFactory
 * prefers the factory that DefaultViewModelFactories returns for this activity and falls back to
 * the inherited one when that is null.
 */
package com.hikvision.cloud.ui.register;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_CheckIdentityActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * Builds the manager at most once per instance. The volatile read skips locking once the field
     * is set, and the recheck inside componentLock stops two racing threads from each creating a
     * manager.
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
        ((CheckIdentityActivityComponent) generatedComponent())
                .inject((CheckIdentityActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that injected fields are already set while the
        // base class's onCreate executes.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
