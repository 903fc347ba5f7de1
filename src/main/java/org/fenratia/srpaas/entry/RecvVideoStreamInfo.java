/*
 * Keeps the figures of one received video stream: id, bit rate, codec name, frame rate, picture
 * size and loseRate. SRRecvStreamInfo uses it both for each listed video stream and for its single
 * recvH239StreamInfo. Without outside filling every int reads 0 and codecName null.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Statistics of one received video stream.
 */
public class RecvVideoStreamInfo implements Serializable {
    private int id;
    private int bitRate;
    private String codecName;
    private int fps;
    private int width;
    private int height;
    private int loseRate;

    public int getId() {
        return id;
    }

    public int getBitRate() {
        return bitRate;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getFps() {
        return fps;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLoseRate() {
        return loseRate;
    }
}
