/*
 * Builds a filled arrow label that must stay inside a bounding rectangle. initPoint stores that
 * rectangle and a fresh path, and initPaint sets a filled paint whose stroke width sizes the head.
 * move accepts a drag only when its start lies inside the rectangle, and rebuilds the arrow
 * outline through drawAL only when the end lies inside too. draw then paints the background bitmap
 * with the arrow over it, and isSend reports whether the last move was accepted.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import app.base.context.util.CameraPrefs;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class LabelArrow extends BaseActionPath{

    SRLog log = new SRLog(LabelArrow.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Single shared instance created lazily by getInstance, so every caller shares its paint,
     * path, points and bounds.
     */
    private static LabelArrow instance = null;
    private Paint mPaint;
    private Path mPath;
    private PointF endPointF; //结束坐标
    private PointF startPointF; //开始坐标
    /**
     * Bounds set by initPoint: sp is the top-left corner and ep holds the width and height, not a
     * second corner.
     */
    private PointF sp,ep;

    /**
     * Result of the last move; it becomes false only after a move whose start point fell outside
     * the bounds.
     */
    private boolean isSend = true;

    private LabelArrow() {
        isSend = true;
    }

    public static LabelArrow getInstance() {
        if (instance == null) {
            synchronized (LabelArrow.class) {
                if (instance == null) {
                    instance = new LabelArrow();
                }
            }
        }
        return instance;
    }

    /**
     * True only for a point strictly inside the rectangle at sp sized by ep; with sp (10,20) and
     * ep (100,50), x must lie in (10,110) and y in (20,70), so points on an edge are rejected.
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

    /**
     * 画箭头
     */
    public void drawAL(float sx, float sy, float ex, float ey) {
        double strokeWidth = 15; // 箭头高度
        if (mPaint != null) {
            strokeWidth = mPaint.getStrokeWidth();
        }
        // Widths below 6 are treated as dip values and converted to pixels through the app context
        // before sizing the head.
        if(strokeWidth<6){
            strokeWidth= DisplayUtil.dip2px(CameraPrefs.getContext(), (int) strokeWidth);
        }
        double H = strokeWidth; // 箭头高度
        double L = strokeWidth / 2; // 底边的一半
        // Worked example with start (0,0), end (100,0) and width 15: the angle is 0, so the int
        // casts give barbs (85,7) and (85,-7), and the shaft offsets x5=0, y5=5 give neck points
        // (85,2) and (85,-2).
        double angle = Math.atan2(ey - sy, ex - sx);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // 箭头两侧端点
        float x3 = (int) (-H * cos - L * sin) + ex;
        float y3 = (int) (-H * sin + L * cos) + ey;
        float x4 = (int) (-H * cos + L * sin) + ex;
        float y4 = ey - (int) (L * cos + H * sin);
        PointF p3 = new PointF(x3, y3);
        PointF p4 = new PointF(x4, y4);
        // 箭杆与箭头相接处的偏移
        int x5 = (int) (H * sin / 3);
        int y5 = (int) (H * cos / 3);
        PointF p5 = new PointF(x3 + x5, y3 - y5);
        PointF p6 = new PointF((int) (-H * cos + L * sin - x5) + ex, y4 + y5);

        // The outline runs tip, barb, neck, tail, other neck, other barb, tip, so with the filled
        // paint the shaft tapers from the neck to a point at the start; without a path from
        // initPath nothing is built.
        if (mPath != null){
            mPath.reset();
            mPath.moveTo(ex, ey);
            mPath.lineTo(p3.x, p3.y);
            mPath.lineTo(p5.x, p5.y);
            mPath.lineTo(sx, sy);
            mPath.lineTo(p6.x, p6.y);
            mPath.lineTo(p4.x, p4.y);
            mPath.lineTo(ex, ey);
            mPath.close();
        }
    }

    @Override
    public BaseActionPath drawPath(float x, float y, float x2, float y2) {
        // Delegates to drawAL, which resets the path, so each call replaces the arrow instead of
        // adding another.
        drawAL(x,y,x2,y2);
        return this;
    }

    @Override
    public PointF getEndPointF() {
        // Creates a (0,0) point on first access, so this method never returns null.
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
        // Keeps and mutates the caller's paint, or a new one when null; FILL fills the arrow
        // outline, and the stroke width set here still sizes the head in drawAL.
        this.mPaint = mPaint;
        if (this.mPaint == null) {
            this.mPaint = new Paint();
        }
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setColor(mPaintColor);
        this.mPaint.setStrokeWidth(mPaintIErasure);
        // E_PEN gives about quarter opacity (0x3f); any other pen type gives full opacity.
        if (mPenType == BaseActionPath.Pen.E_PEN) {
            this.mPaint.setAlpha(0x3f);
        } else {
            this.mPaint.setAlpha(0xff);
        }
        return this;
    }

    @Override
    public BaseActionPath initPath() {
        // Swaps in a new empty path; anyone still holding the old reference keeps its contents.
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
            drawAL(x,y,x2,y2);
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
