/*
 * Routes touch gestures on a LoopView: a press stops any running scroll timer, and a fling hands
 * its vertical velocity to flingScroll.
 */
package com.fenratia.srpaas.video.widget.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoopView loopView;

    LoopViewGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        if (loopView.mTimer != null)
            loopView.mTimer.cancel();

        // Returning true lets GestureDetector go on to report the fling.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.flingScroll(velocityY);
        return true;
    }
}
