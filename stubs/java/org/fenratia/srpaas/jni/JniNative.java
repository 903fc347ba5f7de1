// Stands in for the native meeting engine's JNI entry points: no native library, no devices, no media.
package org.fenratia.srpaas.jni;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.entry.uvc.SRCameraPtz;
import org.fenratia.srpaas.entry.uvc.SRDeviceStatusOpen;

/**
 * Network and phone notices have nothing to tune; the engine sees no cameras of its own, so
 * device calls fail (-1) and no capture file can be opened.
 */
public class JniNative {

    public static void SRSetUsrNotify(int netType) {
    }

    public static void SREngineNetworkChanged() {
    }

    public static void SetPhoneInfoToEngine(int dbm, int asu) {
    }

    public static boolean openFile(String path) {
        return false;
    }

    public static void closeFile() {
    }

    public static List<SRCameraDevice> getSRCameraDevices() {
        return new ArrayList<>();
    }

    public static int openVideoDevice(SRDeviceStatusOpen status) {
        return -1;
    }

    public static int closeVideoDevice(SRDeviceStatusOpen status) {
        return -1;
    }

    public static void userCtrlCameraPTZ(SRCameraPtz ptz) {
    }

    public static int addNewVideoSource(List<SRSourceInfo> added, List<SRSourceInfo> all) {
        return -1;
    }

    public static int removeNewVideoSource(List<SRSourceInfo> removed, List<SRSourceInfo> all) {
        return -1;
    }
}
