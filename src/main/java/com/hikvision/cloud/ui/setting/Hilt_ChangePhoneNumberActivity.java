/*
 * Base class that connects ChangePhoneNumberActivity to dependency injection. Before
 * BaseActivity's onCreate runs, onCreate injects this activity through
 * ChangePhoneNumberActivityComponent, which is taken from an ActivityComponentManager created on
 * first use under double-checked locking. getDefaultViewModelProviderFactory prefers the factory
 * that DefaultViewModelFactories returns for this activity and falls back to the inherited one
 * when that is null.
 */
package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_ChangePhoneNumberActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * This method is not final, so a subclass can supply its own manager; componentManager calls
     * it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectMembers() {
        ((ChangePhoneNumberActivityComponent) generatedComponent())
                .inject((ChangePhoneNumberActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injecting first ensures that injected fields are already set when BaseActivity's
        // onCreate runs; calling super first would leave them unset during that call.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
