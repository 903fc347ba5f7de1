package com.fenratia.srpaas.video.decoder;

import java.nio.ByteBuffer;

/**
 * Receives each decoded frame as three YUV planes with their row pitches.
 */
public interface DecoderCallback {

    void onFrameYuvCallBack(int format, int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, int ypitch, int upitch, int vpitch);
}
