/*
 * Keeps one receiver for the whole process and a static list of observers. registerHeadSetReceiver
 * and unRegisterHeadSetReceiver start and stop the broadcast on the application context, and
 * registerObserver and removeRegisterObserver edit the list. onReceive turns each headset
 * broadcast into one onHeadStatus call per observer. The receiver and the list are independent, so
 * observers may be added before or after the receiver starts, and they stay registered across a
 * stop and restart.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;

/**
 * Tells the registered HeadSetObservers when a wired headset is plugged in or out (the
 * broadcast's "state" extra, 1 = in). The current state arrives right after
 * registerHeadSetReceiver, as the headset broadcast is sticky.
 */
public class HeadStatusReceiver extends BroadcastReceiver {
    private static SRLog log = new SRLog(HeadStatusReceiver.class.getName(), 0);

    private static final ArrayList<HeadSetObserver> observers = new ArrayList<>();
    /**
     * The one registered instance, or null while stopped; the null checks make a repeated register
     * or unregister call do nothing.
     */
    private static HeadStatusReceiver receiver;

    public static synchronized void registerHeadSetReceiver(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new HeadStatusReceiver();
        // Registered on the application context, not the caller's, so unregistering must also go
        // through getApplicationContext().
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public static synchronized void unRegisterHeadSetReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        // An IllegalArgumentException means the receiver was not registered; it is only logged,
        // and receiver is still cleared below so a later register starts afresh.
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            log.E("HeadStatusReceiver....unRegisterHeadSetReceiver....not registered");
        }
        receiver = null;
    }

    public static void registerObserver(HeadSetObserver observer) {
        synchronized (observers) {
            // A null observer or a duplicate (by equals) is ignored, so each observer is called
            // once per broadcast.
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(HeadSetObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        // A missing extra defaults to 0 and counts as unplugged, as does any value other than 1.
        boolean isInserted = intent.getIntExtra("state", 0) == 1;
        log.E("HeadStatusReceiver....onReceive....isInserted:" + isInserted);
        ArrayList<HeadSetObserver> copy;
        synchronized (observers) {
            // Snapshot taken under the lock; the callbacks run outside it, so an observer may add
            // or remove observers from onHeadStatus without a ConcurrentModificationException.
            copy = new ArrayList<>(observers);
        }
        for (HeadSetObserver observer : copy) {
            observer.onHeadStatus(isInserted);
        }
    }
}
