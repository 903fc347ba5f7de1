/*
 * One rectangle within a layout: its number, size level, float coordinates as RectF, coordinates
 * as RRect, and the id of the rectangle it is bound to. clone gives the copy its own clones of
 * both coordinate objects and keeps null where the source had null.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;

public class RLayoutRect implements Serializable, Cloneable {

    /**
     * rectid, sizeLevel and bindRectId all default to -1, and the four-argument constructor also
     * leaves sizeLevel at -1.
     */
    private int rectid = -1;//矩形编号
    private int sizeLevel = -1;
    private RectF rectF;//矩形的坐标 rectF
    private RRect rect;//矩形的坐标 rect
    private int bindRectId = -1;//当前矩形绑定的矩形id

    public RLayoutRect(){
    }

    public RLayoutRect(int rectid, RectF rectF, RRect rect, int bindRectId) {
        this.rectid = rectid;
        this.rectF = rectF;
        this.rect = rect;
        this.bindRectId = bindRectId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares rectF and rect until both are replaced by their clones below.
        RLayoutRect rLayoutRect =(RLayoutRect) super.clone();
        if (rLayoutRect != null) {
            rLayoutRect.rectF = rectF == null ? null : (RectF) rectF.clone();
            rLayoutRect.rect = rect == null ? null : (RRect) rect.clone();
        }
        return rLayoutRect;
    }
    public int getBindRectId() {
        return bindRectId;
    }

    public RRect getRect() {
        return rect;
    }

    public RectF getRectF() {
        return rectF;
    }

    public int getRectid() {
        return rectid;
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public void setBindRectId(int bindRectId) {
        this.bindRectId = bindRectId;
    }

    public void setRect(RRect rect) {
        this.rect = rect;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public void setRectid(int rectid) {
        this.rectid = rectid;
    }

    public void setSizeLevel(int sizeLevel) {
        this.sizeLevel = sizeLevel;
    }

    @Override
    public String toString() {
        return "RLayoutRect{" +
                "rectid=" + rectid +
                ", rectF=" + rectF +
                ", bindRectId=" + bindRectId +
                ",sizeLevel=" + sizeLevel +
                '}';
    }
}
