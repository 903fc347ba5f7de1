package com.fenratia.srpaas.video.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshots of a view, for sharing what a view shows.
 */
public class ShotScreen {

    /**
     * A bitmap of the view as drawn now, or null when it has no size yet.
     */
    public static Bitmap captureFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
