/*
 * Animates a fling on a LoopView from a timer: each run moves totalScrollY by a step taken from
 * the current velocity, eases velocity toward zero by 20 and posts message 1000 to the view's
 * handler; at speed 20 or less it cancels the timer and posts message 2000 instead.
 */
package com.fenratia.srpaas.video.widget.loopview;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask{

    LoopTimerTask(LoopView loopView, float velocityY, Timer timer) {
        this.loopView = loopView;
        this.velocityY = velocityY;
        this.timer = timer;

        // Marker meaning the first run has not yet set velocity from velocityY.
        velocity = 2.147484E09F;
    }

    @Override
    public final void run() {
        if (velocity == 2.147484E09F) {
            // first run: clamp the initial fling velocity
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = velocityY;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // Step is velocity/100, truncated: 2000 moves 20 units, 50 moves 0; positive velocity
        // lowers totalScrollY.
        int i = (int) ((velocity * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        if (!loopView.isLoop) {
            float itemHeight = loopView.l * loopView.h;
            if (loopView.totalScrollY <= (int) ((float) (-loopView.positon) * itemHeight)) {
                // Without looping, reaching either end pins totalScrollY there and sets speed 40,
                // which the decay below cuts to 20, so the next run stops.
                velocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.positon) * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.arrayList.size() - 1 - loopView.positon) * itemHeight)) {
                loopView.totalScrollY = (int) ((float) (loopView.arrayList.size() - 1 - loopView.positon) * itemHeight);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }

    final LoopView loopView;

    final Timer timer;
    float velocity;
    final float velocityY;
}
