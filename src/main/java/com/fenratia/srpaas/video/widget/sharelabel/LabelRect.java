/*
 * Draws a rectangle label whose corners must stay inside a bounding area. initPoint stores the
 * area and a new path. move clears the path and redraws the rectangle between the two drag points
 * when both pass their checks, and otherwise falls back to the last accepted end point. draw
 * paints the background bitmap with the outline on top. The stored end point is the state carried
 * between moves, and setEndPointF can preset it.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelRect extends BaseActionPath{

    SRLog log = new SRLog(LabelRect.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static LabelRect instance = null;
    private Paint mPaint;
    private Path mPath;
    private PointF endPointF; //结束坐标
    private PointF startPointF; //开始坐标
    /**
     * Bounds: sp is the top-left corner and ep the width and height.
     */
    private PointF sp,ep;

    private boolean isSend = true;

    private LabelRect() {
        isSend = true;
        // A path exists from construction, so drawPath works even before initPath.
        mPath = new Path();
    }

    public static LabelRect getInstance() {
        if (instance == null) {
            synchronized (LabelRect.class) {
                if (instance == null) {
                    instance = new LabelRect();
                }
            }
        }
        return instance;
    }

    /**
     * Start-point test, strict on all four edges with no margin.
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

    /**
     * 判断点是否在区域内,右边和下边各留出2像素
     */
    private boolean isAllowEndLabel(float x, float y, PointF sp, PointF ep) {
        if (sp == null || ep == null) {
            return false;
        }
        float left = sp.x;
        float right = left + ep.x;
        float top = sp.y;
        float bottom = top + ep.y;
        // With sp (0,0) and ep (100,100), the end's x and y must each lie in (0,98), a tighter
        // range than the start test allows.
        return y > top && y < bottom - 2 && x > left && x < right - 2;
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
        // Orders the corners so addRect gets left below right and top below bottom; a drag from
        // (50,80) to (10,20) adds the rectangle 10,20,50,80.
        if (x < x2) {
            if (y < y2) {
                // addRect appends to the path, so it must be reset before each redraw, as move
                // does.
                mPath.addRect(x, y, x2, y2, Path.Direction.CCW);
            } else {
                mPath.addRect(x, y2, x2, y, Path.Direction.CCW);
            }
        } else {
            if (y < y2) {
                mPath.addRect(x2, y, x, y2, Path.Direction.CCW);
            } else {
                mPath.addRect(x2, y2, x, y, Path.Direction.CCW);
            }
        }
        return this;
    }

    @Override
    public PointF getEndPointF() {
        // A move that clears this field makes the next call create a fresh (0,0) point.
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
        // MITER joins and BUTT caps keep the corners square.
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeJoin(Paint.Join.MITER);
        this.mPaint.setStrokeCap(Paint.Cap.BUTT);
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
        if (mPath == null) {
            return;
        }
        // The reset comes before the bounds check, so a move without bounds, or one rejected with
        // no usable old end point, leaves an empty path.
        mPath.reset();
        if (sp == null || ep == null) {
            return;
        }
        boolean isStart = isAllowDrawLabel(x, y, sp, ep);
        boolean isEnd = isAllowEndLabel(x2, y2, sp, ep);
        if (isStart && isEnd) {
            setStartPointF(x, y);
            setEndPointF(x2, y2);
            drawPath(x,y,x2,y2);
            isSend = true;
        } else {
            // Fallback: the new start is paired with the last accepted end point if that point
            // still passes the start test against the current bounds; otherwise the stored end is
            // cleared so later moves cannot reuse it.
            if ( endPointF != null ) {
                boolean isStartEndF = isAllowDrawLabel(endPointF.x, endPointF.y, sp, ep);
                if (isStartEndF) {//可以画,绘制旧点
                    drawPath(x,y,endPointF.x,endPointF.y);
                    isSend = true;
                } else {
                    endPointF = null;//设置旧点不可画
                    isSend = false;
                }
            } else {
                isSend = false;
            }
        }
    }

    /**
     * This copies the coordinates rather than keeping the caller's object. A null endPoint makes
     * the stored point (0,0).
     */
    @Override
    public void setEndPointF(PointF endPoint) {
        // move uses this stored point as its fallback end, so presetting it lets a drag whose end
        // falls outside still draw to it.
        if (endPointF == null) {
            endPointF = new PointF();
            if (endPoint != null) {
                endPointF.set(endPoint);
            }
        } else {
            endPointF.set(endPoint != null ? endPoint : new PointF());
        }
    }

    @Override
    public void setPath(Path mPath) {
        this.mPath = mPath;
    }
}
