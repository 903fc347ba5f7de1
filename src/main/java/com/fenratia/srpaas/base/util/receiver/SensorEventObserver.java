package com.fenratia.srpaas.base.util.receiver;

/**
 * Observer of SensorEventReceiver (proximity sensor covered or not); subclasses override the callbacks and may call super.
 */
public class SensorEventObserver {

    public void onSensorEvent(boolean isCurrentlyActive) {
    }
}
