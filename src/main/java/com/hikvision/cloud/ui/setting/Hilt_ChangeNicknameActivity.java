package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Extending activities receive injected fields at the start of onCreate, before
 * BaseActivity.onCreate.
 */
public abstract class Hilt_ChangeNicknameActivity extends BaseActivity implements e.l.h.c<Object> {
    private final Object componentLock = new Object();

    private volatile e.l.f.g.c.a componentManagerInstance;

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the inherited factory when this returns null.
        ViewModelProvider.Factory factory = e.l.f.g.b.c.a(this);
        return factory != null
           ? factory
           : super.getDefaultViewModelProviderFactory();
    }

    /**
     * One manager per activity. The volatile field plus the re-check inside the lock stop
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
        ((ChangeNicknameActivityComponent) a())
                .inject((ChangeNicknameActivity) e.l.h.f_2.a(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keep ahead of super.onCreate, otherwise superclass code would run before fields are set.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
