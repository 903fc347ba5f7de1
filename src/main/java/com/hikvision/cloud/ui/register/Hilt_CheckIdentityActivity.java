package com.hikvision.cloud.ui.register;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Activities extending this class get their fields injected at the start of onCreate, before
 * BaseActivity.onCreate runs.
 */
public abstract class Hilt_CheckIdentityActivity extends BaseActivity implements e.l.h.c<Object> {
    private final Object componentLock = new Object();

    private volatile e.l.f.g.c.a componentManagerInstance;

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // A null result falls back to the inherited factory.
        ViewModelProvider.Factory factory = e.l.f.g.b.c.a(this);
        return factory != null
           ? factory
           : super.getDefaultViewModelProviderFactory();
    }

    /**
     * One manager per activity. The volatile field and the second check under the lock keep
     * createComponentManager from running twice when threads race.
     */
    protected final e.l.f.g.c.a componentManager() {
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

    protected e.l.f.g.c.a createComponentManager() {
        return new e.l.f.g.c.a(this);
    }

    protected void injectMembers() {
        ((CheckIdentityActivityComponent) a())
                .inject((CheckIdentityActivity) e.l.h.f_2.a(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must stay ahead of super.onCreate so fields are set before any superclass code runs.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
