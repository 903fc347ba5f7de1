/*
 * Draws a straight line label kept inside a bounding rectangle. initPoint stores the rectangle and
 * a new path, and initPaint sets a stroked, round-capped paint. move accepts a segment only when
 * both ends lie strictly inside the rectangle and redraws it through drawPath. draw paints the
 * background bitmap with the line on top, and isSend tells whether the last move's start point was
 * inside.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelLine extends BaseActionPath{

    SRLog log = new SRLog(LabelLine.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static LabelLine instance = null;
    private Paint mPaint;
    private Path mPath;
    private PointF endPointF; //结束坐标
    private PointF startPointF; //开始坐标
    /**
     * Bounds read by isAllowDrawLabel: sp is the top-left corner and ep the width and height.
     */
    private PointF sp,ep;

    private boolean isSend = true;

    private LabelLine() {
        isSend = true;
    }

    public static LabelLine getInstance() {
        if (instance == null) {
            synchronized (LabelLine.class) {
                if (instance == null) {
                    instance = new LabelLine();
                }
            }
        }
        return instance;
    }

    /**
     * Strict containment test; with sp (0,0) and ep (200,100), the point (200,50) fails because x
     * must stay below 200.
     */
    private boolean isAllowDrawLabel(float x, float y, PointF sp, PointF ep) {
        if (sp == null || ep == null) {
            return false;
        }
        float left = sp.x;
        float right = left + ep.x;
        float top = sp.y;
        float bottom = top + ep.y;
        return y > top && y < bottom && x > left && x < right;
    }

    private void setEndPointF(float x, float y) {
        if (endPointF == null) {
            endPointF = new PointF(x, y);
        } else {
            endPointF.set(x, y);
        }
    }

    private void setStartPointF(float x, float y) {
        if (startPointF == null) {
            startPointF = new PointF(x, y);
        } else {
            startPointF.set(x, y);
        }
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
        if (mPath == null) {
            return this;
        }
        // Reset leaves the path holding just one segment, so each drag update replaces the
        // previous line instead of adding to it.
        mPath.reset();
        mPath.moveTo(x, y);
        mPath.lineTo(x2, y2);
        return this;
    }

    @Override
    public PointF getEndPointF() {
        // Lazily creates a (0,0) point, so the result is never null.
        if (endPointF == null) {
            this.endPointF = new PointF();
        }
        return this.endPointF;
    }

    @Override
    public Path getPath() {
        return this.mPath;
    }

    @Override
    public PointF getStartPointF() {
        if (startPointF == null) {
            this.startPointF = new PointF();
        }
        return this.startPointF;
    }

    @Override
    public BaseActionPath initPaint(Paint mPaint, int mPaintColor, int mPaintIErasure, int mPenType) {
        this.mPaint = mPaint;
        if (this.mPaint == null) {
            this.mPaint = new Paint();
        }
        // STROKE with round joins and caps gives a line with rounded ends; the int width argument
        // becomes the stroke width.
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setStrokeWidth(mPaintIErasure);
        this.mPaint.setColor(mPaintColor);
        if (mPenType == BaseActionPath.Pen.E_PEN) {
            this.mPaint.setAlpha(0x3f);
        } else {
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
         return this;
    }

    @Override
    public BaseActionPath initPoint(PointF sp, PointF ep) {
        this.sp = sp;
        this.ep = ep;
        initPath();
        return this;
    }

    @Override
    public boolean isSend() {
        return isSend;
    }

    @Override
    public void move(float x, float y, float x2, float y2) {
        if (sp == null || ep == null) {
            return;
        }
        boolean isStart = isAllowDrawLabel(x, y, sp, ep);
        boolean isEnd = isAllowDrawLabel(x2, y2, sp, ep);
        if (isStart && isEnd) {
            setStartPointF(x, y);
            setEndPointF(x2, y2);
            drawPath(x,y,x2,y2);
            isSend = true;
        } else if (isStart && !isEnd) {
            isSend = true;
        } else {
            isSend = false;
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
