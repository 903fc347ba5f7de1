package org.fenratia.huijian.hd.basemodule.base;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activities alive now, in the order they were created, with their classes.
 */
public class ActivityCollector {
    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();

    public static synchronized void addActivity(Activity activity, Class<?> clz) {
        activities.put(activity, clz);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
