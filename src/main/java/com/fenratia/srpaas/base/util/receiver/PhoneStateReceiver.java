/*
 * Follows the same pattern as the other receivers: one receiver per process, registered on the
 * application context, and an observer list guarded by its own lock. onReceive maps the
 * broadcast's EXTRA_STATE string to a TelephonyManager CALL_STATE_* int and hands it to a snapshot
 * of the observers. The receiver and the observer list are managed separately, so either may be
 * set up first.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;

/**
 * Tells the registered PhoneChangeObservers the call state of the phone as a TelephonyManager
 * CALL_STATE_* value (idle, ringing, off-hook) whenever it changes.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    private static SRLog log = new SRLog(PhoneStateReceiver.class.getName(), 0);

    private static final ArrayList<PhoneChangeObserver> observers = new ArrayList<>();
    private static PhoneStateReceiver receiver;

    public static synchronized void registerPhoneSetReceiver(Context context) {
        // Only the first call registers; later calls return while receiver is set.
        if (receiver != null) {
            return;
        }
        receiver = new PhoneStateReceiver();
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    public static synchronized void unRegisterPhoneSetReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // logged, and receiver is cleared anyway so registering works again.
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            log.E("PhoneStateReceiver....unRegisterPhoneSetReceiver....not registered");
        }
        receiver = null;
    }

    public static void registerObserver(PhoneChangeObserver observer) {
        synchronized (observers) {
            // A null observer or a duplicate (by equals) is ignored.
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(PhoneChangeObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        int callStatus;
        // Each comparison calls equals on the constant, so a null extra matches none of them and
        // reaches the return below.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            callStatus = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            callStatus = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callStatus = TelephonyManager.CALL_STATE_IDLE;
        } else {
            // A missing or unknown state notifies nobody.
            return;
        }
        // No earlier state is kept, so two broadcasts with the same state reach the observers
        // twice.
        log.E("PhoneStateReceiver....onReceive....callStatus:" + callStatus);
        ArrayList<PhoneChangeObserver> copy;
        // The copy lets an observer register or remove observers from its callback without a
        // ConcurrentModificationException.
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (PhoneChangeObserver observer : copy) {
            observer.onPhoneChangeStatus(callStatus);
        }
    }
}
