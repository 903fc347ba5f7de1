/*
 * Static fields hold the capture settings, so every reader in the process sees one shared,
 * changeable set of values rather than per-instance copies.
 */
package org.fenratia.huijian.hd.basemodule.entry.capture;

/**
 * Capture settings of the USB camera and the states its opening reports.
 */
public class UsbCameraConfiger {

    public static class CaptureParam {
        public static int mFps = 15;
        public static boolean isNativePreview = true;
        public static int previewCallbackType = 0;
        public static int cameraFormat = 0;
    }

    public static class CaptureSize {
        /**
         * The defaults of 640 by 360 pixels give a 16:9 frame.
         */
        public static int width = 640;
        public static int height = 360;
    }

    public static class UsbCameraStatus {
        public static final int CAMERA_OPEN_FAILER = 0;
        public static final int CAMERA_OPEN_SUC = 1;
        public static final int CAMERA_OPEN_NEW_ATTCH = 2;
    }
}
