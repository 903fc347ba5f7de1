/*
 * Base class that hooks ChangeNicknameActivity into dependency injection. onCreate first obtains
 * the activity component from a lazily built ActivityComponentManager, casts it to
 * ChangeNicknameActivityComponent and injects this activity, then runs BaseActivity's onCreate.
 * The default ViewModel factory comes from DefaultViewModelFactories when that returns one, and
 * from the superclass otherwise.
 */
package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

public abstract class Hilt_ChangeNicknameActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();

    /**
     * Null until componentManager first runs. It is volatile so that threads reading it without
     * the lock see a fully built manager.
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

    /**
     * The unchecked cast of this holds only when the running instance is a ChangeNicknameActivity.
     * If the component does not implement ChangeNicknameActivityComponent, a ClassCastException is
     * thrown.
     */
    protected void injectMembers() {
        ((ChangeNicknameActivityComponent) generatedComponent())
                .inject((ChangeNicknameActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
