package com.fenratia.srpaas.base.util.receiver;

/**
 * Observer of BluetoothStatusReceiver (Bluetooth profile and SCO states); subclasses override the callbacks and may call super.
 */
public class BluetoothSetObserver {

    public void onBluetoothStatus(int status) {
    }
}
