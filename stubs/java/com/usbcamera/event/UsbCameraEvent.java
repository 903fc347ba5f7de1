// Stand-in for the USB camera module's event hub (com.usbcamera.event): observers and the preview surfaces.
package com.usbcamera.event;

import android.view.Surface;

import java.util.Observable;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Keeps the live preview surfaces a USB capture would draw into; with no USB camera nothing draws. */
public class UsbCameraEvent extends Observable {
    private static volatile UsbCameraEvent instance;

    private final Set<Surface> surfaces = new CopyOnWriteArraySet<>();

    public enum NotifyType {
        USB_STOP_PREVIEW_FAILER, USB_CAMERA_OPEN_STATUS
    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;
    }

    private UsbCameraEvent() {
    }

    public static UsbCameraEvent getInstance() {
        if (instance == null) {
            synchronized (UsbCameraEvent.class) {
                if (instance == null) {
                    instance = new UsbCameraEvent();
                }
            }
        }
        return instance;
    }

    public void addUsbSurface(Surface surface) {
        surfaces.add(surface);
    }

    public void removeUsbSurface(Surface surface) {
        surfaces.remove(surface);
    }
}
