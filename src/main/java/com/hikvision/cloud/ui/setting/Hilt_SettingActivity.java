/*
 * Base class that hooks SettingActivity into dependency injection. onCreate injects the activity
 * through SettingActivitySubcomponent, obtained from an ActivityComponentManager that is lazily
 * and once-only created, before BaseActivity's onCreate runs. generatedComponent always delegates
 * to that same manager.
 */
package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_SettingActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // When DefaultViewModelFactories returns null for this activity, the factory inherited
        // from BaseActivity is used instead.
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

    /**
     * The cast to SettingActivitySubcomponent throws ClassCastException if the component does not
     * implement it. Casting this is unchecked and holds only for a SettingActivity instance.
     */
    protected void injectMembers() {
        ((SettingActivitySubcomponent) generatedComponent())
                .inject((SettingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that injected fields are already set during the base
        // class's onCreate.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
