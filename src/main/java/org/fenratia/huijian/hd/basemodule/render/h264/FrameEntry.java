package org.fenratia.huijian.hd.basemodule.render.h264;

/**
 * One encoded video frame waiting for the decoder: whose it is (terminal and source), the bytes
 * (offset and length in buf), its size and its format (SRPaas.SRVideoRawFormat).
 */
public class FrameEntry {
    private final int termId;
    private final int scrId;
    private final byte[] buf;
    private final int offset;
    private final int length;
    private final int width;
    private final int height;
    private final int format;

    public FrameEntry(int termId, int scrId, byte[] buf, int offset, int length, int width, int height, int format) {
        this.termId = termId;
        this.scrId = scrId;
        this.buf = buf;
        this.offset = offset;
        this.length = length;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public byte[] getBuf() {
        return buf;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public int getFormat() {
        return format;
    }
}
