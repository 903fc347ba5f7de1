/*
 * Holds where a video stream sits in the global window and how large it is, as a point and a size.
 * Both are mutable references, so use clone when a copy must change without affecting the
 * original.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

public class RRect implements Cloneable {
    private RPoint rPoint; //视频流在全局窗口中的坐标
    private RSize size; //视频流在全局窗口中的size

    public RRect() {
    }

    public RRect(RPoint rPoint, RSize size) {
        this.rPoint = rPoint;
        this.size = size;
    }

    /**
     * Deep-copies the rectangle. After the shallow Object.clone, the point and size are replaced
     * by the results of their own clone calls, and null fields stay null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        RRect cloned;
        cloned = (RRect) super.clone();
        if (cloned != null) {
            cloned.rPoint = (this.rPoint == null ? null : (RPoint) this.rPoint.clone());
            cloned.size = (this.size == null ? null : (RSize) this.size.clone());
        }
        return cloned;
    }

    public RSize getSize() {
        return size;
    }

    public RPoint getrPoint() {
        return rPoint;
    }

    public void setSize(RSize size) {
        this.size = size;
    }

    public void setrPoint(RPoint rPoint) {
        this.rPoint = rPoint;
    }

    @Override
    public String toString() {
        return "RRect{" +
                "rPoint=" + rPoint +
                ", size=" + size +
                '}';
    }
}
