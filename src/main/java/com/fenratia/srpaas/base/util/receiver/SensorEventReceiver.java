package com.fenratia.srpaas.base.util.receiver;

import java.util.ArrayList;

/**
 * The SensorEventObservers of the meeting screen; notifyObserver hands a sensor change (true
 * while the proximity sensor is covered) to each of them.
 */
public class SensorEventReceiver {

    private static final ArrayList<SensorEventObserver> observers = new ArrayList<>();

    public static void registerObserver(SensorEventObserver observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(SensorEventObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public static void notifyObserver(boolean isCurrentlyActive) {
        ArrayList<SensorEventObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (SensorEventObserver observer : copy) {
            observer.onSensorEvent(isCurrentlyActive);
        }
    }
}
