package com.fenratia.srpaas.video.listener;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Turns the orientation sensor's angle into a display rotation (Surface.ROTATION_*) and tells
 * the registered listener each time the rotation the device is held in changes. An angle counts
 * for a rotation only within 30 degrees of it, so a device held near 45 degrees keeps its last
 * rotation.
 */
public class MyOrientationDetector extends OrientationEventListener {
    private static onOrientationChanged listener;
    private int rotation;

    public interface onOrientationChanged {
        void onScreenChange(int oldRotation, int rotation);
    }

    public MyOrientationDetector(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rotation = wm != null && wm.getDefaultDisplay() != null ? wm.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
    }

    public static void addOnOrientationChanged(onOrientationChanged orientationChanged) {
        listener = orientationChanged;
    }

    public static void removeOnOrientationChanged() {
        listener = null;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int newRotation;
        if (orientation >= 330 || orientation <= 30) {
            newRotation = Surface.ROTATION_0;
        } else if (orientation >= 60 && orientation <= 120) {
            // the device is turned clockwise, so the display turns the other way
            newRotation = Surface.ROTATION_270;
        } else if (orientation >= 150 && orientation <= 210) {
            newRotation = Surface.ROTATION_180;
        } else if (orientation >= 240 && orientation <= 300) {
            newRotation = Surface.ROTATION_90;
        } else {
            return;
        }
        if (newRotation == rotation) {
            return;
        }
        int oldRotation = rotation;
        rotation = newRotation;
        onOrientationChanged current = listener;
        if (current != null) {
            current.onScreenChange(oldRotation, newRotation);
        }
    }
}
