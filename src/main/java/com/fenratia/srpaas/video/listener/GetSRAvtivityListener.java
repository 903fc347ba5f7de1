package com.fenratia.srpaas.video.listener;

import android.app.Activity;

/**
 * Handed through ControlEvent.onInvite; the meeting screen gives itself to it.
 */
public interface GetSRAvtivityListener {

    void onActivity(Activity activity);
}
