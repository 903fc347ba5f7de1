package org.fenratia.huijian.hd.basemodule.render.h264;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The frames handed to a DecodeRender, queued for its DecoderThread. When the queue is full the
 * new frame is dropped.
 */
public class DecodeData {
    private final BlockingQueue<FrameEntry> frames = new ArrayBlockingQueue<>(300);

    public void putDecoderRenderCallBack(int termId, int scrid, byte[] data, int w, int h, int type, int timestamp, int format) {
        if (data == null) {
            return;
        }
        frames.offer(new FrameEntry(termId, scrid, data, 0, data.length, w, h, format));
    }

    /**
     * The next frame, waiting up to timeoutMs; null when none came.
     */
    FrameEntry poll(long timeoutMs) throws InterruptedException {
        return frames.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
