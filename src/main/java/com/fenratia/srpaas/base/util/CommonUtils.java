package com.fenratia.srpaas.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and view helpers of the meeting library.
 */
public class CommonUtils {

    /**
     * A pad is a device whose screen layout is large or bigger.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The real size of the default display (status and navigation bars included), or the
     * resources' metrics when the context has no window manager.
     */
    public static DisplayMetrics getDM(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    public static String getFormatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Flyme (Meizu) builds name themselves in the display id.
     */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
    }

    /**
     * The height of Flyme's SmartBar (the framework dimen mz_action_button_min_height), 0 where
     * there is none.
     */
    public static int getSmartBarHeight(Context context) {
        try {
            Class<?> dimen = Class.forName("com.android.internal.R$dimen");
            int id = Integer.parseInt(dimen.getField("mz_action_button_min_height").get(null).toString());
            return context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Starts the view's frame animation (background or image); a view without one spins.
     */
    public static void startLoadImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        AnimationDrawable frames = getFrames(imageView);
        if (frames != null) {
            frames.start();
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    public static void stopLoadImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        AnimationDrawable frames = getFrames(imageView);
        if (frames != null) {
            frames.stop();
        }
        imageView.clearAnimation();
    }

    private static AnimationDrawable getFrames(ImageView imageView) {
        Drawable background = imageView.getBackground();
        if (background instanceof AnimationDrawable) {
            return (AnimationDrawable) background;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            return (AnimationDrawable) drawable;
        }
        return null;
    }
}
