/*
 * Describes one rectangle of a layout: its id, position, size, a big flag, a priority, a mode
 * string, a z value and the child view bound to it. Sorting a list of these orders it by z from
 * highest to lowest.
 */
package org.fenratia.huijian.video.srlayout.entry;

import org.fenratia.huijian.video.srlayout.SRLayoutBindChildView;

public class SRLayoutOptionEntry implements Comparable<SRLayoutOptionEntry> {
    private int recId;//框的id
    /**
     * GetLayoutUtil copies x and y from the rectangle's top-left corner and width and height from
     * its size. It stores them as received, without scaling, and leaves them at 0 when those parts
     * are missing.
     */
    private double x;//框的X坐标
    private double y;//框的Y坐标
    private double width;//框的宽
    private double height;//框的高
    private boolean isBig;
    private int pri;
    private String mode;//框的模式
    private float z;//框的显示顺序
    /**
     * Starts null. Nothing in this class binds it, so it stays unset until setChildView is called.
     */
    private SRLayoutBindChildView childView = null;//框绑定的view

    public SRLayoutBindChildView getChildView() {
        return childView;
    }

    public double getHeight() {
        return height;
    }

    public String getMode() {
        return mode;
    }

    public int getPri() {
        return pri;
    }

    public int getRecId() {
        return recId;
    }

    public double getWidth() {
        return width;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public boolean isBig() {
        return isBig;
    }

    public void setBig(boolean big) {
        isBig = big;
    }

    public void setChildView(SRLayoutBindChildView childView) {
        this.childView = childView;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    @Override
    public String toString() {
        return "SRLayoutOptionEntry{" +
                "recId=" + recId +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", isBig=" + isBig +
                ", pri=" + pri +
                ", mode='" + mode + '\'' +
                ", z=" + z +
                ", childView=" + childView +
                '}';
    }

    /**
     * The arguments to Float.compare are swapped, which gives descending z. With this.z 2.0 and
     * entry.z 1.0 it returns 1 minus 2 as -1, so this entry sorts first. A null entry compares as
     * equal (0).
     */
    @Override
    public int compareTo(SRLayoutOptionEntry entry) {
        if(entry != null){
            // The z values are compared directly, so gaps under 1 still count. For example, z values
            // 1.5 and 1.0 do not compare equal.
            return Float.compare(entry.z, z);
        }
        return 0;
    }
}
