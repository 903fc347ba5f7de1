/*
 * Notified by FloatingView.remove, on the main thread, when its removal finishes.
 */
package com.fenratia.srpaas.video.floatview;

public interface FloatingViewCallBack {
    void onComplete();
}
