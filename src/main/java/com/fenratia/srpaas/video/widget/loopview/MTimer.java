/*
 * Settling task run repeatedly by a Timer: the first run turns the offset passed as velocity into
 * the distance to the nearest item boundary. Each run then moves totalScrollY by a tenth of what
 * remains and requests a redraw through the view's handler, until the distance reaches zero.
 */
package com.fenratia.srpaas.video.widget.loopview;

import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask {

    int velocity;
    int distance;
    int step;
    final LoopView loopView;
    final Timer timer;

    MTimer(LoopView loopview, int velocity, Timer timer) {
        loopView = loopview;
        this.velocity = velocity;
        this.timer = timer;
        // Integer.MAX_VALUE marks the distance as not yet computed.
        distance = 0x7fffffff;
        step = 0;
    }

    @Override
    public final void run() {
        if (distance == 0x7fffffff) {
            // With item height lineSpacing × maxTextHeight = 80: velocity -30 gives 30, -50 gives
            // -30, 30 gives -30, 50 gives 30.
            if (velocity < 0) {
                if ((float) (-velocity) > (loopView.lineSpacing * loopView.maxTextHeight) / 2.0F)
                    distance = (int) (-velocity - loopView.lineSpacing * loopView.maxTextHeight);
                else
                    distance = -velocity;
            } else if ((float) velocity > (loopView.lineSpacing * loopView.maxTextHeight) / 2.0F)
                distance = (int) (loopView.lineSpacing * loopView.maxTextHeight - (float) velocity);
            else
                distance = -velocity;
        }
        step = (int) ((float) distance * 0.1F);
        // At least one pixel per run, so the distance always lands exactly on zero.
        if (step == 0) {
            if (distance < 0)
                step = -1;
            else
                step = 1;
        }
        if (Math.abs(distance) <= 0) {
            timer.cancel();
            // Stops the timer and posts a separate end-of-scroll message instead of the per-step
            // redraw.
            loopView.handler.sendEmptyMessage('\u0BB8');
            return;
        } else {
            loopView.totalScrollY = loopView.totalScrollY + step;
            loopView.handler.sendEmptyMessage(1000);
            distance = distance - step;
            return;
        }
    }
}
