/*
 * Mutable holder for one frame to render: the terminal and stream it belongs to, separate Y, U and
 * V byte arrays, and its format, width, height, length, offset and flag. Setters store the arrays
 * as passed and getters return the same references, so the caller and this object share the
 * buffers. toString leaves out the three arrays, so a log line shows only the scalar fields.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

public class RenderEntry {
    private int termId;
    private int videoId;
    private int format;
    private int length;
    /**
     * The three plane arrays are independent references; nothing here checks their sizes against
     * width, height or length.
     */
    private byte[] y;
    private byte[] u;
    private byte[] v;
    private int width;
    private int height;
    private int offset;
    private int flag;

    public int getFlag() {
        return flag;
    }

    public int getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    public int getTermId() {
        return termId;
    }

    public byte[] getU() {
        return u;
    }

    public byte[] getV() {
        return v;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getWidth() {
        return width;
    }

    public byte[] getY() {
        return y;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setU(byte[] u) {
        this.u = u;
    }

    public void setV(byte[] v) {
        this.v = v;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setY(byte[] y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Arrays are left out, so printing stays short whatever the frame size.
        return "RenderEntry{" +
                "termId=" + termId +
                ", videoId=" + videoId +
                ", flag=" + flag +
                ", format=" + format +
                ", offset=" + offset +
                ", width=" + width +
                ", height=" + height +
                ", length=" + length +
                '}';
    }
}
