// Stands in for the native meeting engine: camera device changes it reports.
package org.fenratia.srpaas.sdk.inter;

import org.fenratia.srpaas.entry.uvc.SRCameraDevice;

public interface OnDeviceChangeListener {
    void OnCameraChangeCallBack(int camera_type, SRCameraDevice srCameraDevice);
}
