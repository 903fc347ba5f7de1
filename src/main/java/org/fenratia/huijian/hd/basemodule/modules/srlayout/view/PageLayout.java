package org.fenratia.huijian.hd.basemodule.modules.srlayout.view;

/**
 * One page of the scroll layout: its rect id, the rect bound to it, and its place as fractions of the screen.
 */
public class PageLayout {
    private int recId;
    private int bindRectId;
    private double x;
    private double y;
    private double width;
    private double height;

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setBindRectId(int bindRectId) {
        this.bindRectId = bindRectId;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "PageLayout{" + "recId=" + recId + ", bindRectId=" + bindRectId + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
    }
}
