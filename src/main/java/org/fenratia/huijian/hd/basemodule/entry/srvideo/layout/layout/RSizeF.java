/*
 * Width and height as floats, both 0 by default. With only primitive fields, the Object.clone
 * result is a fully separate copy, which RectF.clone relies on when it clones its size.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;

/****
 * 所有矩形size
 * ****/
public class RSizeF implements Serializable, Cloneable {

    private float w = 0;// 矩形宽
    private float h = 0;//矩形高

    public RSizeF(){
    }

    public RSizeF(float w,float h){
        this.w = w;
        this.h = h;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (RSizeF) super.clone();
    }

    public float getH() {
        return h;
    }

    public float getW() {
        return w;
    }

    public void setH(float h) {
        this.h = h;
    }

    public void setW(float w) {
        this.w = w;
    }

    @Override
    public String toString() {
        return "RSizeF{" +
                "w=" + w +
                ", h=" + h +
                '}';
    }
}
