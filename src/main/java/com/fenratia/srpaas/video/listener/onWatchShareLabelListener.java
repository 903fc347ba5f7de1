package com.fenratia.srpaas.video.listener;

import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * Told of each annotation drawn on a shared screen, to send it on.
 */
public interface onWatchShareLabelListener {

    void onPaintLabel(ScreenLableAttr screenLableAttr);
}
