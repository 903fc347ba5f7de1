/*
 * Records a freehand stroke as a smoothed path. initPoint(x, y) starts a new path at the given
 * point, each move appends a quadratic curve, and draw paints the background bitmap with the
 * stroke over it. Unlike the bounded shapes it applies no region check, returns null for its start
 * and end points, and always reports sent.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelPath extends BaseActionPath {

    SRLog log = new SRLog(LabelPath.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Shared instance from getInstance; the class has no private constructor, so other instances
     * can also be created.
     */
    private static LabelPath instance = null;
    private Paint mPaint;
    private Path mPath;

    public static LabelPath getInstance() {
        if (instance == null) {
            synchronized (LabelPath.class) {
                if (instance == null) {
                    instance = new LabelPath();
                }
            }
        }
        return instance;
    }

    @Override
    public void draw(Canvas canvas,Bitmap bitmap) {
        if (canvas != null && bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            if (mPath != null && mPaint != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    @Override
    public BaseActionPath drawPath(float x, float y, float x2, float y2) {

        return this;
    }

    @Override
    public PointF getEndPointF() {
        return null;
    }

    @Override
    public Path getPath() {
        return mPath;
    }

    @Override
    public PointF getStartPointF() {
        return null;
    }

    @Override
    public BaseActionPath initPaint(Paint mPaint, int mPaintColor, int mPaintIErasure, int mPenType) {
        this.mPaint = mPaint;
        if (this.mPaint == null) {
            this.mPaint = new Paint();
        }
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setStrokeWidth(mPaintIErasure);
        this.mPaint.setColor(mPaintColor);
        if(mPenType == BaseActionPath.Pen.E_PEN){
            this.mPaint.setAlpha(0x3f);
        }else{
            this.mPaint.setAlpha(0xff);
        }
        return this;
    }

    @Override
    public BaseActionPath initPath() {
        if (mPath != null) {
            mPath = null;
        }
        mPath = new Path();
        return this;
    }

    @Override
    public BaseActionPath initPoint(float x, float y) {
        // Replaces any earlier stroke before moving to the first point; move does nothing until a
        // path exists.
        initPath();
        mPath.moveTo(x, y);
        return this;
    }

    @Override
    public BaseActionPath initPoint(PointF startPoint, PointF endPoint) {
        return this;
    }

    @Override
    public boolean isSend() {
        return true;
    }

    @Override
    public void move(float x, float y, float x2, float y2) {
        if (mPath != null) {
            // Curves with (x, y) as control point and ends halfway to (x2, y2); for (10,10) and
            // (20,30) the curve ends at (15,20), which rounds the corners between samples.
            mPath.quadTo(x, y, ((x2 + x) / 2), ((y2 + y) / 2));
        }
    }

    @Override
    public void setEndPointF(PointF endPoint) {

    }

    @Override
    public void setPath(Path mPath) {
        this.mPath = mPath;
    }
}
