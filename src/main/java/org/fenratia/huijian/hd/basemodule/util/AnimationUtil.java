package org.fenratia.huijian.hd.basemodule.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Short fades for views that appear and disappear.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static void fadeInAnimation(View view) {
        fade(view, 0f, 1f);
    }

    public static void fadeOutAnimation(View view) {
        fade(view, 1f, 0f);
    }

    private static void fade(View view, float from, float to) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
