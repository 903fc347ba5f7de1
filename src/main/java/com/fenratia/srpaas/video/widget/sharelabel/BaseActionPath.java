/*
 * Declares the shape contract the label classes implement: a shape is configured through chained
 * init calls that return the shape itself, reshaped by move or drawPath, and painted over a
 * background bitmap by draw.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

abstract class BaseActionPath {

    /**
     * Pen type codes that the label classes compare in initPaint, where E_PEN selects a
     * translucent alpha and any other value an opaque one.
     */
    public static class Pen {
        public static int PEN = 1;
        public static int E_PEN = 3;
    }

    public abstract void draw(Canvas canvas,Bitmap bitmap);

    public abstract Path getPath();

    public abstract PointF getStartPointF();

    public abstract PointF getEndPointF();

    public abstract BaseActionPath drawPath(float x, float y, float x2, float y2);

    public abstract BaseActionPath initPaint(Paint mPaint, int mPaintColor, int mPaintIErasure, int mPenType);

    public abstract BaseActionPath initPath();

    public abstract BaseActionPath initPoint(PointF startPoint, PointF endPoint);

    public abstract BaseActionPath initPoint(float x, float y);

    public abstract boolean isSend();

    public abstract void move(float x, float y, float x2, float y2);

    public abstract void setEndPointF(PointF endPoint);

    public abstract void setPath(Path mPath);
}
