/*
 * Timer task that scrolls a LoopView to a target item at 10 px per run, then stops the timer and
 * posts message 2000.
 */
package com.fenratia.srpaas.video.widget.loopview;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    int targetItem;
    float distance;
    float velocity;
    final LoopView loopView;
    final Timer timer;

    MyTimerTask(LoopView loopView, int targetItem, Timer timer) {
        this.loopView = loopView;
        this.targetItem = targetItem;
        this.timer = timer;
        distance = 2.147484E+009F;
        velocity = 0.0F;
    }

    @Override
    public final void run() {
        // The sentinel float means the distance is not yet known. Example: target 3, selected 1
        // and item height 80 give 160 and velocity -1000, so 16 runs each add 10 to totalScrollY;
        // an equal target and selection finish on the first run.
        if (distance == 2.147484E+009F) {
            distance = (float) (targetItem - LoopView
                    .getSelectItem(loopView))
                    * loopView.lineSpacing * loopView.maxTextHeight;
            if (targetItem > LoopView.getSelectItem(loopView))
                velocity = -1000F;
            else
                velocity = 1000F;
        }
        if (Math.abs(distance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int i = (int) ((velocity * 10F) / 1000F);
        // The last step is cut to the exact remainder so the wheel never overshoots the target.
        if (Math.abs(distance) < Math.abs(i))
            i = (int) (-distance);
        loopView.totalScrollY = loopView.totalScrollY - i;
        distance = distance + (float) i;
        loopView.handler.sendEmptyMessage(1000);
    }
}
