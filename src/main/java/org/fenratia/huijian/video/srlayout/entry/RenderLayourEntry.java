/*
 * Bundles one frame of image data with the child view it is meant for and the terminal id it came
 * from, plus its length, width and height. All fields are set in the constructor and can be
 * changed afterward.
 */
package org.fenratia.huijian.video.srlayout.entry;

import org.fenratia.huijian.video.srlayout.SRLayoutBindChildView;

public class RenderLayourEntry {
    private SRLayoutBindChildView childView;
    private int termId;//会场id
    private byte[] y;//图像数据
    private int lenght;
    private int width;
    private int height;

    /**
     * The byte array is stored by reference, so changes the caller makes to it after construction
     * show through getY.
     */
    public RenderLayourEntry(SRLayoutBindChildView childView, int termId, byte[] y, int lenght, int width, int height) {
        this.childView = childView;
        this.termId = termId;
        this.y = y;
        this.lenght = lenght;
        this.width = width;
        this.height = height;
    }


    public int getHeight() {
        return height;
    }

    public int getLenght() {
        return lenght;
    }

    public int getTermId() {
        return termId;
    }

    public int getWidth() {
        return width;
    }

    public byte[] getY() {
        return y;
    }

    public void setChildView(SRLayoutBindChildView childView) {
        this.childView = childView;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setY(byte[] y) {
        this.y = y;
    }
}
