/*
 * Each helper looks up a hidden method by name, makes it accessible, invokes it on the profile
 * proxy and unboxes its Boolean result. connect and disconnect search the class passed in and pass
 * every failure to the caller, while setPriority searches the proxy's runtime class and turns any
 * failure into false.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;

/**
 * Calls the profile proxies' hidden connect, disconnect and setPriority by reflection, for
 * BluetoothStatusReceiver.
 */
class BluetoothMethod {

    /**
     * getDeclaredMethod finds only methods declared by profileClass itself, not inherited ones, so
     * the class given must declare connect.
     */
    static boolean connect(Class<?> profileClass, BluetoothProfile profile, BluetoothDevice device) throws Exception {
        Method method = profileClass.getDeclaredMethod("connect", BluetoothDevice.class);
        method.setAccessible(true);
        return (Boolean) method.invoke(profile, device);
    }

    static boolean disconnect(Class<?> profileClass, BluetoothProfile profile, BluetoothDevice device) throws Exception {
        Method method = profileClass.getDeclaredMethod("disconnect", BluetoothDevice.class);
        method.setAccessible(true);
        return (Boolean) method.invoke(profile, device);
    }

    /**
     * Returns false when the proxy has no setPriority or refuses it.
     */
    static boolean setPriority(BluetoothProfile profile, BluetoothDevice device, int priority) {
        try {
            // Looked up on the proxy's runtime class, so an inherited setPriority is not found and
            // gives false.
            Method method = profile.getClass().getDeclaredMethod("setPriority", BluetoothDevice.class, int.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(profile, device, priority);
        } catch (Exception e) {
            return false;
        }
    }
}
