package com.fenratia.srpaas.base.util.receiver;

/**
 * Observer of HeadStatusReceiver (wired headset plugged in or out); subclasses override the callbacks and may call super.
 */
public class HeadSetObserver {

    public void onHeadStatus(boolean isInserted) {
    }
}
