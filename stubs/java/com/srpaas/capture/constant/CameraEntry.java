// Stand-in for the capture library's camera constants (com.srpaas.capture.constant), names as the callers use them.
package com.srpaas.capture.constant;

public class CameraEntry {
    /** The capture library's log level. */
    public static int a = 0;

    /** Camera ids: BACK_CAMERA and FRONT_CAMERA are Android's facing ids, Camera_02 the third camera. */
    public enum Type {
        BACK_CAMERA(0), FRONT_CAMERA(1), Camera_02(2);

        private final int id;

        Type(int id) {
            this.id = id;
        }

        public int a() {
            return id;
        }
    }

    /** Capture state: a = the preview is rendering, b = frames are being encoded. No capture runs here. */
    public static class b {
        public static boolean a;
        public static boolean b;
    }
}
