/*
 * Base class that connects MyActivity to dependency injection. Before BaseActivity's onCreate
 * runs, onCreate injects this activity through MyActivitySubcomponent, taken from an
 * ActivityComponentManager that is created lazily and kept for later calls.
 * getDefaultViewModelProviderFactory prefers the factory that DefaultViewModelFactories returns
 * for this activity and otherwise uses BaseActivity's.
 */
package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_MyActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * Creates the manager at most once per instance: the first unlocked null check is a fast path,
     * and the second, under componentLock, decides which thread actually builds the manager.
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
     * The component must implement MyActivitySubcomponent, or this cast throws ClassCastException.
     * The unchecked cast of this holds only when the running instance is a MyActivity.
     */
    protected void injectMembers() {
        ((MyActivitySubcomponent) generatedComponent())
                .inject((MyActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
