/*
 * A process-wide singleton holding the list of open activities, created lazily by double-checked
 * locking on a volatile field; the list is touched only inside synchronized methods, so adds and
 * removes from different threads never interleave.
 */
package com.fenratia.srpaas.base.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting library's open activities, added in onCreate and removed in finish and onDestroy
 * by BaseActivity.
 */
public class BaseAppManager {
    private static volatile BaseAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static BaseAppManager getInstance() {
        if (instance == null) {
            synchronized (BaseAppManager.class) {
                if (instance == null) {
                    instance = new BaseAppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and already listed activities are ignored, so each appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
