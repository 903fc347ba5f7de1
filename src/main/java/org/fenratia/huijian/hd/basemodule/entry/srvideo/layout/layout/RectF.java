/*
 * Rectangle given as a top-left point and a size. Both constructors store the passed objects by
 * reference, whereas clone gives the copy clones of each through RPointF.clone and RSizeF.clone
 * and keeps null parts null. So setting a new width on the copy's size leaves the original's size
 * unchanged.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/***
 * 所有矩形坐标
 * ****/
public class RectF implements Serializable, Cloneable {

    private RPointF top_left;//矩形的位置坐标
    private RSizeF size;//size

    public RectF(){
    }

    public RectF(RPointF topLeft, RSizeF rSizeF) {
        this.top_left = topLeft;
        this.size = rSizeF;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        RectF rectF = (RectF) super.clone();
        if (rectF != null) {
            rectF.top_left = top_left == null ? null : (RPointF) top_left.clone();
            rectF.size = size == null ? null : (RSizeF) size.clone();
        }
        return rectF;
    }

    public RSizeF getSize() {
        return size;
    }

    public RPointF getTop_left() {
        return top_left;
    }

    public void setSize(RSizeF size) {
        this.size = size;
    }

    public void setTop_left(RPointF top_left) {
        this.top_left = top_left;
    }

    @Override
    public String toString() {
        return "RectF{" +
                "top_left=" + top_left +
                ", size=" + size +
                '}';
    }
}
