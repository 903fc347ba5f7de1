package org.fenratia.huijian.hd.basemodule.render.h264;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.nio.ByteBuffer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * Decodes the H.264 frames of a DecodeData with MediaCodec onto a Surface until stopDecoder.
 */
public class DecoderThread extends Thread {
    private static final String MIME_TYPE = "video/avc";
    private static final long TIMEOUT_US = 10000;
    private final SRLog log = new SRLog(DecoderThread.class.getName(), BaseAppConfigure.LOG_LEVE);
    private final DecodeData decodeData;
    private volatile boolean running = true;
    private Surface surface;
    private int width;
    private int height;
    private int termId;
    private int scrid;

    public DecoderThread(DecodeData decodeData) {
        this.decodeData = decodeData;
    }

    public void configure(Surface surface, int width, int height, int termId, int scrid) {
        this.surface = surface;
        this.width = width;
        this.height = height;
        this.termId = termId;
        this.scrid = scrid;
    }

    public void stopDecoder() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(MIME_TYPE);
            codec.configure(MediaFormat.createVideoFormat(MIME_TYPE, width, height), surface, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            FrameEntry pendingFrame = null;
            while (running) {
                FrameEntry frame = pendingFrame != null ? pendingFrame : decodeData.poll(100);
                pendingFrame = null;
                if (frame == null) {
                    continue;
                }
                int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                if (inputIndex >= 0) {
                    ByteBuffer input = codec.getInputBuffer(inputIndex);
                    input.clear();
                    input.put(frame.getBuf(), frame.getOffset(), frame.getLength());
                    codec.queueInputBuffer(inputIndex, 0, frame.getLength(), System.nanoTime() / 1000, 0);
                } else {
                    pendingFrame = frame;
                }
                int outputIndex = codec.dequeueOutputBuffer(info, 0);
                while (outputIndex >= 0) {
                    codec.releaseOutputBuffer(outputIndex, true);
                    outputIndex = codec.dequeueOutputBuffer(info, 0);
                }
            }
        } catch (InterruptedException e) {
            log.E("decoder of " + termId + ":" + scrid + " stopped");
        } catch (Exception e) {
            log.E("decoder of " + termId + ":" + scrid + " failed: " + e.getMessage());
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                codec.release();
            }
        }
    }
}
