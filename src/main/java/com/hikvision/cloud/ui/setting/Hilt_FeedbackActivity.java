package com.hikvision.cloud.ui.setting;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.cloud.base.BaseActivity;

/**
 * Fields of the extending activity are injected in onCreate, before BaseActivity.onCreate.
 */
public abstract class Hilt_FeedbackActivity extends BaseActivity implements e.l.h.c<Object> {
    private final Object componentLock = new Object();

    private volatile e.l.f.g.c.a componentManagerInstance;

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Null here falls back to the inherited factory.
        ViewModelProvider.Factory factory = e.l.f.g.b.c.a(this);
        return factory != null
           ? factory
           : super.getDefaultViewModelProviderFactory();
    }

    /**
     * At most one manager per activity. The re-check under componentLock handles racing threads,
     * and volatile publishes the instance.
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
        ((FeedbackActivitySubcomponent) a())
                .inject((FeedbackActivity) e.l.h.f_2.a(this));
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection precedes super.onCreate so superclass code sees set fields.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
