/*
 * Base class that hooks GlobalSettingActivity into dependency injection. onCreate fetches the
 * activity component from an ActivityComponentManager built on first use, casts it to
 * GlobalSettingActivitySubcomponent and injects this activity, then runs BaseActivity's onCreate.
 * The default ViewModel factory is the one DefaultViewModelFactories provides, or the inherited
 * factory when that is null.
 */
package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_GlobalSettingActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();

    /**
     * Written once, under componentLock, by componentManager. The volatile modifier makes the
     * finished manager visible to threads that read it without taking the lock.
     */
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectMembers() {
        ((GlobalSettingActivitySubcomponent) generatedComponent())
                .inject((GlobalSettingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must precede super.onCreate so that injected fields are set while
        // BaseActivity's onCreate executes.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
