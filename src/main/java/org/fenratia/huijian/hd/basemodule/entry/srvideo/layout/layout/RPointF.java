/*
 * A float point with x and y defaulting to 0. clone relies on Object.clone, which copies both
 * floats, so the copy is independent of the source. Values outside 0..1 are not rejected.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/**
 * A point of a layout in relative units (0..1 of the screen).
 */
public class RPointF implements Serializable, Cloneable {
    private float x = 0;
    private float y = 0;

    public RPointF() {
    }

    public RPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "RPointF{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
