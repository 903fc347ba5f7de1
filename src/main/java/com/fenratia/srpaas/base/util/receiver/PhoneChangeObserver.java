package com.fenratia.srpaas.base.util.receiver;

/**
 * Observer of PhoneStateReceiver (TelephonyManager call state); subclasses override the callbacks and may call super.
 */
public class PhoneChangeObserver {

    public void onPhoneChangeStatus(int callStatus) {
    }
}
