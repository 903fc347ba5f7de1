package com.fenratia.srpaas.base.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Environment;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Storage root and Bluetooth helpers shared by the base library.
 */
public class BaseUtil {

    /**
     * The external storage root when it is mounted, else the data directory's root.
     */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getDataDirectory().getPath();
    }

    /**
     * The name of the first bonded Bluetooth device that is connected now, or "" when there is
     * none, no adapter, or no permission to ask.
     */
    public static String getConnectedBtDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return "";
        }
        try {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices == null) {
                return "";
            }
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            for (BluetoothDevice device : devices) {
                if ((Boolean) isConnected.invoke(device)) {
                    String name = device.getName();
                    return name == null ? "" : name;
                }
            }
        } catch (Exception e) {
            // SecurityException without the Bluetooth permission, or no isConnected on this build
        }
        return "";
    }
}
