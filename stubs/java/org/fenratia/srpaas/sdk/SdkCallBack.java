// Stands in for the native meeting engine: its device-change callbacks (no devices, so none fire).
package org.fenratia.srpaas.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SdkCallBack {
    private static final SdkCallBack INSTANCE = new SdkCallBack();
    private final List<OnDeviceChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static SdkCallBack getInstance() {
        return INSTANCE;
    }

    public void addOnDeviceChangeListener(OnDeviceChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
