// Stand-in for the USB camera module's HDMI-in helper (com.usbcamera.util): this device has no HDMI input.
package com.usbcamera.util;

import android.content.Context;

public class HdmiUtil {
    private static final HdmiUtil INSTANCE = new HdmiUtil();

    public interface onHdmiCameraListener {
        void onHdmiCameraAttach();

        void onHdmiCameraDettach();
    }

    public static HdmiUtil getInstance() {
        return INSTANCE;
    }

    /** Whether an HDMI-in source is connected: never, here. */
    public boolean getHdmiStatus() {
        return false;
    }

    /** With no HDMI input there is no attach or detach to report, so the listener is not kept. */
    public void registerHdmi(Context context, onHdmiCameraListener listener) {
    }

    public void unRegisterHdmi(Context context) {
    }
}
