/*
 * When run, passes LoopView.getSelectItem for the held view to that view's
 * loopListener.onItemSelect.
 */
package com.fenratia.srpaas.video.widget.loopview;

final class LoopRunnable implements Runnable{

    LoopRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        loopView.loopListener.onItemSelect(LoopView.getSelectItem(loopView));
    }
    final LoopView loopView;
}
