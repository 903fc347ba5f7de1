// Stand-in for the UVC camera library's preview-view contract (com.serenegiant, not served).
package com.serenegiant.usb.widget;

import android.view.Surface;

public interface CameraViewInterface {

    /** Told when the preview surface appears, changes size and goes away. */
    interface Callback {
        void onSurfaceCreated(CameraViewInterface view, Surface surface);

        void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height);

        void onSurfaceDestroy(CameraViewInterface view, Surface surface);
    }

    void setCallback(Callback callback);
}
