/*
 * Relays LoopView timer messages: 1000 redraws the view, 2000 finishes a scroll to a chosen item,
 * 3000 finishes an alignment; every message also reaches the base Handler.
 */
package com.fenratia.srpaas.video.widget.loopview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    MessageHandler(LoopView loopView) {
        this.loopView = loopView;
    }


    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            loopView.invalidate();
        }
        if (msg.what == 2000)
            LoopView.onScrollToItemFinished(loopView);
        else if (msg.what == 3000)
            loopView.onAlignFinished();
        super.handleMessage(msg);
    }

    final LoopView loopView;
}
