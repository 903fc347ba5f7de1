package com.fenratia.srpaas.video.model.entry;

/**
 * The last local preview frame handed to the engine: its bytes, size, mirroring and rotation.
 */
public class BufData {
    private byte[] data;
    private int width;
    private int height;
    private boolean mirror;
    private int rotation;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * The 180-degree flag as rotation: 1 when the frame is turned by 180 degrees, else 0.
     */
    public void setRotation(boolean isCw180) {
        this.rotation = isCw180 ? 1 : 0;
    }
}
