package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Subclasses have fields injected in onCreate, before BaseActivity.onCreate is reached.
 */
public abstract class Hilt_GlobalSettingActivity extends BaseActivity implements e.l.h.c<Object> {
    private final Object componentLock = new Object();

    private volatile e.l.f.g.c.a componentManagerInstance;

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // If no factory is returned, the superclass default is used.
        ViewModelProvider.Factory factory = e.l.f.g.b.c.a(this);
        return factory != null
           ? factory
           : super.getDefaultViewModelProviderFactory();
    }

    /**
     * Only one manager is ever stored per activity. The lock-guarded second check blocks duplicate
     * creation, and volatile makes it visible across threads.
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
        ((GlobalSettingActivitySubcomponent) a())
                .inject((GlobalSettingActivity) e.l.h.f_2.a(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keep this before super.onCreate so fields are set before superclass code runs.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
