package com.hikvision.cloud.ui.register;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Subclasses have their fields injected inside onCreate, before BaseActivity.onCreate is called.
 */
public abstract class Hilt_CompleteInfoActivity extends BaseActivity implements e.l.h.c<Object> {
    private final Object componentLock = new Object();

    private volatile e.l.f.g.c.a componentManagerInstance;

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // If this call returns null, the inherited factory is used instead.
        ViewModelProvider.Factory factory = e.l.f.g.b.c.a(this);
        return factory != null
           ? factory
           : super.getDefaultViewModelProviderFactory();
    }

    /**
     * Yields the same manager on every call. The re-check inside the lock stops a second thread
     * from creating another one, and volatile publishes the finished instance.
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
        ((CompleteInfoActivityComponent) a())
                .inject((CompleteInfoActivity) e.l.h.f_2.a(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keep this before super.onCreate, or superclass code would run with fields not yet set.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
