/*
 * Holds one ByteBuffer for each of the Y, U and V planes of a frame. The setters store the buffers
 * they are given and the getters return those same references, with no copying, sizing or checks.
 */
package org.fenratia.srpaas.entry;

import java.nio.ByteBuffer;

/**
 * Y, U and V buffers shared with the engine for received frames.
 */
public class BufData {
    private ByteBuffer yData;
    private ByteBuffer uData;
    private ByteBuffer vData;

    public ByteBuffer getyData() {
        return yData;
    }

    public void setyData(ByteBuffer yData) {
        this.yData = yData;
    }

    public ByteBuffer getuData() {
        return uData;
    }

    public void setuData(ByteBuffer uData) {
        this.uData = uData;
    }

    public ByteBuffer getvData() {
        return vData;
    }

    public void setvData(ByteBuffer vData) {
        this.vData = vData;
    }
}
