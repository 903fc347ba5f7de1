/*
 * Lets the user draw annotations over a shared screen by touch, and draws annotations that arrive
 * from other participants. Touch events pass through touch_start, touch_move and touch_up. These
 * build a freehand, arrow, line or rectangle shape with a BaseActionPath helper chosen by
 * currentDrawGraphics, paint it into the off-screen bitmap through mCanvas, and record it in
 * savePath. undo and recover move strokes between savePath and deletePath and repaint the bitmap
 * from savePath. When currentTermId differs from shareTermId, a finished shape is packed into a
 * ScreenLableAttr for the listener, and setWatchScreenLabel handles the reverse direction.
 * updateWatchCanvasSize sets the drawable-area bounds that shape tools use as their start and end
 * points.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.util.SRUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * 标注
 */
public class LabelView extends View{

    /**
     * Logger tagged with this class's name at the app-wide log level.
     */
    SRLog log = new SRLog(LabelView.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * One finished stroke kept for undo and replay. paint is a copy of drawPaint taken when the
     * stroke starts, so a replay uses that stroke's own settings.
     */
    private class DrawPath {
        public Path path;// 路径
        public Paint paint;// 画笔
        public int termId;//与会者Id
        /**
         * Set only in touch_start, from random(); strokes received from others keep 0 here and in
         * termId.
         */
        public int lineId;//线Id
    }
    /**
     * A move shorter than 4 px on both axes is ignored, so small jitter adds no point and does not
     * clear isEmpty.
     */
    private final float TOUCH_TOLERANCE = 4;
    /**
     * Last accepted freehand point; touch_up ends the freehand path at this point.
     */
    private float mX, mY;
    /**
     * Position of ACTION_DOWN; shape tools pass it as the fixed anchor to move on every accepted
     * move.
     */
    private float startX,startY;
    private int currentColor = Configure.Label.RedColor;
    /**
     * Size in dp, converted with dip2px in touch_start; selectPaintType sets it to 4 or 10, and it
     * is sent unconverted.
     */
    private int currentSize = 4;
    /**
     * Tool selector read by touch_start: 0 freehand, 1 arrow, 2 line, 3 rectangle.
     */
    private int currentDrawGraphics = 0;
    /**
     * Record of the local stroke in progress, created in touch_start and appended to savePath in
     * touch_up.
     */
    private DrawPath dp;
    private BaseActionPath myActionPath = null;
    private Context context;
    private List<DrawPath> savePath;
    private List<DrawPath> deletePath;
    private Paint drawPaint;
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private int paintType = BaseActionPath.Pen.PEN;
    /**
     * Set false by the first move that passes the tolerance and never set back to true in this
     * class; while it is true, ACTION_UP empties savePath.
     */
    private boolean isEmpty = true;
    /**
     * When shareTermId equals currentTermId this side is the sharer: shapes span the whole view
     * and nothing is sent.
     */
    private int shareTermId = 0;
    private int currentTermId = 0;
    private int screenWidth;
    private int screenHeight;
    /**
     * matrix and openGlVer are stored for SRUtil; updateWatchCanvasSize multiplies the canvas
     * width by matrix[0] and the height by matrix[5].
     */
    private float[] openGlVer;
    private float[] matrix;
    /**
     * Reused for every send; replaced by whatever getShareScreenPoint returns.
     */
    private ScreenLableAttr lable;
    private onWatchShareLabelListener labelListener;
    private boolean isTounch = true;
    /**
     * Size of the drawable area, sent as the label resolution.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * px,py is the top-left of the drawable area. bottomX,bottomY hold its width and height, and
     * getEndPoint uses them as given, not added to px,py.
     */
    private float px;
    private float py;
    private float bottomX;
    private float bottomY;
    /**
     * One PointF each, reused and overwritten on every getStartPoint and getEndPoint call, so
     * holders of the object see later values.
     */
    private PointF startPoint;
    private PointF endPoint;
    /**
     * Null until updateWatchCanvasSize gets a non-null area from getCanvasRealArea.
     */
    private Point canvasSize = null;

    /**
     * The bitmap is created here at screenW by screenH, so both must be positive or
     * Bitmap.createBitmap throws.
     */
    public LabelView(Context context, int screenW, int screenH) {
        super(context);
        drawPaint = new Paint();
        this.context = context.getApplicationContext();
        screenWidth = screenW;
        screenHeight = screenH;
        log.E("LabelView.....init..LabelView宽高...screenWidth:" + screenWidth + "  screenHeight:" + screenHeight);
        // Forces a software layer, so this view renders on the CPU.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initCanvas();
        savePath = new ArrayList<>();
        deletePath = new ArrayList<>();
    }

    /**
     * Sharer gets the full view size, watcher gets (bottomX, bottomY); for example, a 1600x900
     * drawable area gives (1600, 900).
     */
    private PointF getEndPoint(){
        if(currentTermId == shareTermId){
            if (endPoint == null){
                endPoint = new PointF(screenWidth,screenHeight);
            }else{
                endPoint.set(screenWidth,screenHeight);
            }
        } else {
            if (endPoint == null){
                endPoint = new PointF(bottomX,bottomY);
            }else{
                endPoint.set(bottomX,bottomY);
            }
        }
        return endPoint;
    }
    /**
     * Sharer gets (0,0), watcher gets (px,py); for example, sw=1920 and canvasWidth=1600 give
     * px=160.
     */
    private PointF getStartPoint() {
        if(currentTermId == shareTermId){
            if (startPoint == null){
                startPoint = new PointF(0,0);
            }else{
                startPoint.set(0,0);
            }
        } else {
            if (startPoint == null){
                startPoint = new PointF(px,py);
            }else{
                startPoint.set(px,py);
            }
        }
        return startPoint;
    }

    /**
     * Renders a label received from another side: 1 arrow, 2 line, 3 rectangle. It goes into the
     * bitmap and a copy is added to savePath, so a replay from savePath redraws it.
     */
    private void onDrawGraphics(int lableType, int color, int size
            , int lineType, float x1, float y1, float x2, float y2) {
        log.E("LabelView.......onDrawGraphics......size:"+size);
        // color is converted with SRUtil.changeColor and lineType is passed to initPaint; any type
        // other than 1 to 3 returns without drawing or saving.
        switch (lableType) {
            case 3:
                myActionPath = LabelRect.getInstance().initPath()
                        .initPaint(drawPaint, SRUtil.changeColor(color), size,lineType)
                        .drawPath(x1, y1, x2, y2);
                break;
            case 2:
                myActionPath = LabelLine.getInstance().initPath()
                        .initPaint(drawPaint, SRUtil.changeColor(color), size,lineType)
                        .drawPath(x1, y1, x2, y2);
                break;
            case 1:
                myActionPath = LabelArrow.getInstance().initPath()
                        .initPaint(drawPaint, SRUtil.changeColor(color), size,lineType)
                        .drawPath(x1 , y1 , x2 , y2);
                break;
            default:
                return;
        }
        // Only types 1 to 3 reach here, each with a newly assigned path.
        mCanvas.drawPath(myActionPath.getPath(), drawPaint);
        DrawPath remote = new DrawPath();
        // The path is copied because resetdrawOnBitmap resets myActionPath's path; a shared object
        // would replay empty after undo.
        remote.path = new Path(myActionPath.getPath());
        // The paint is copied because the next initPaint call reconfigures drawPaint.
        remote.paint = new Paint(drawPaint);
        savePath.add(remote);
        invalidate();
    }


    /**
     * The product is computed in int arithmetic, so it wraps and can be any int, negative
     * included.
     */
    private int random() {
        return new SecureRandom().nextInt() * 1000;
    }

    /**
     * Wipes the bitmap to transparent and redraws every saved stroke in order; undo and recover
     * use it after changing savePath.
     */
    private void resetdrawOnBitmap() {
        try {
            if (myActionPath != null && myActionPath.getPath() != null) {
                // The live helper path is emptied so onDraw shows no leftover preview.
                myActionPath.getPath().reset();
            }
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (DrawPath dp : savePath) {
                mCanvas.drawPath(dp.path, dp.paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Freehand advances mX,mY on each accepted move, so the helper gets successive segments. Shape
     * tools always pass the down point, so the shape spans from the anchor to the finger. Example:
     * mX,mY=(10,10) and a move to (12,13) gives dx=2, dy=3, which is ignored; a move to (15,10)
     * gives dx=5, which is accepted.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            if (currentDrawGraphics == 0) {
                if (myActionPath != null) {
                    myActionPath.move(mX, mY, x, y);
                }
                mX = x;
                mY = y;
            } else {
                // mX,mY are not updated for shapes, so the tolerance is measured against the
                // values they last held.
                if (myActionPath != null) {
                    myActionPath.move(startX,startY,x,y);
                }
            }
            isEmpty = false;
        }
    }

    /**
     * Builds the helper for the current tool. Shape tools get the drawable-area bounds from
     * getStartPoint and getEndPoint, and the rectangle also gets its end point set to (0,0). A
     * selector outside 0 to 3 keeps the previous helper.
     */
    private void touch_start(float x, float y) {
        switch (currentDrawGraphics) {
            case 0:
                myActionPath = LabelPath.getInstance()
                        .initPoint(x, y)
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                mX = x;
                mY = y;
                break;
            case 2:
                myActionPath = LabelLine.getInstance()
                        .initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
            case 3:
                myActionPath = LabelRect.getInstance()
                        .initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                myActionPath.setEndPointF(new PointF(0, 0));
                break;
            case 1:
                myActionPath = LabelArrow.getInstance()
                        .initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
        }
        dp = new DrawPath();
        // This is the helper's own Path object, not a copy, so everything added until touch_up
        // ends up in the saved stroke.
        dp.path = myActionPath.getPath();
        // The paint is copied after initPaint has configured drawPaint for this stroke.
        dp.paint = new Paint(drawPaint);
        dp.termId = currentTermId;
        dp.lineId = random();
    }

    /**
     * Closes a freehand path at the last accepted point, bakes the shape into the bitmap and saves
     * dp. On the watcher side, if the helper allows sending, it sends operate type 1 with the
     * unconverted size. Exceptions are printed and swallowed.
     */
    private void touch_up() {
        try {
            if (currentDrawGraphics == 0 && myActionPath != null && myActionPath.getPath() != null) {
                myActionPath.getPath().lineTo(mX, mY);
            }

            if (myActionPath != null && myActionPath.getPath() != null) {
                mCanvas.drawPath(myActionPath.getPath(), drawPaint);
            }

            // The stroke is added even when no move passed the tolerance; onTouchEvent clears
            // savePath in that case while isEmpty is still true.
            savePath.add(dp);
            if (myActionPath != null) {
                myActionPath.setPath(null);
            }

            if (currentTermId != shareTermId) {
                if (myActionPath.isSend()) {
                    PointF startF = myActionPath.getStartPointF();
                    PointF endF = myActionPath.getEndPointF();
                    log.E("LabelView......参会人发送标注.......LabelRect.....startF:" + GsonUtil.gsonString(startF)
                            + "  endF:" + GsonUtil.gsonString(endF));
                    updateShareLabelPosition(1,currentDrawGraphics,currentSize,currentColor,paintType
                            , startF.x, startF.y, endF.x, endF.y);
                } else {
                    log.E("LabelView......不能发送标注.......LabelRect.....");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs a label and passes it to the listener. Type 1 adds a label; type 3 comes from
     * redo(true) and clears all labels. The line type is reduced to E_PEN or PEN, the
     * drawable-area size is sent as the resolution, and SRUtil.getShareScreenPoint converts the
     * result using canvasSize, the screen size, matrix and openGlVer.
     */
    private void updateShareLabelPosition(int operateType, int currentLineType, int currentSize
            , int currentColor, int paintType, float sX, float sY, float toX, float toY) {
        try {
            log.E("LabelView.....updateShareLabelPosition........发送标注.......shareTermId:" + shareTermId
                    + "  currentTermId:" + currentTermId
                    +"   operateType:"+operateType
                    +"  currentLineType:"+currentLineType
                    +"  currentSize:"+currentSize
                    +"   currentColor:"+currentColor
                    +"    paintType:"+paintType
                    +"    sX:"+sX
                    +"    sY:"+sY
                    +"    toX:"+toX
                    +"    toY:"+toY);
            // Nothing is sent until setWatchTermId has given a non-zero id.
            if (currentTermId == 0 ) {
                return;
            } else if ( operateType==1 && sX == 0 && sY == 0 && toX == 0 && toY == 0){
                log.E("LabelView.....updateShareLabelPosition........发送的标注为空...");
                return;
            }
            if (lable == null) {
                lable = new ScreenLableAttr();
            }
            lable.setLabelterid(currentTermId);
            lable.setOperatetype(operateType);
            lable.setLabletype(currentLineType);
            lable.setLablesize(currentSize);
            lable.setLablecolor(currentColor);
            if ( paintType == BaseActionPath.Pen.E_PEN){
                lable.setLinetype(BaseActionPath.Pen.E_PEN);
            } else{
                lable.setLinetype(BaseActionPath.Pen.PEN);
            }
            lable.setLeftuppoints_x(sX);
            lable.setLeftuppoints_y(sY);
            lable.setRightdownpoints_x(toX);
            lable.setRightdownpoints_y(toY);
            lable.setResolution_x(canvasWidth);
            lable.setResolution_y(canvasHeight);
            // The returned object replaces lable and is reused on the next call.
            lable = SRUtil.getShareScreenPoint(lable,canvasSize, screenWidth, screenHeight, matrix, openGlVer);
            if (labelListener != null) {
                labelListener.onPaintLabel(lable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the bitmap and empties both stroke lists. drawPaint stays null afterwards: initCanvas
     * and updateScreen recreate the bitmap and canvas, but not the paint.
     */
    public void clear() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
        if (savePath != null) {
            savePath.clear();
        }
        if (deletePath != null) {
            deletePath.clear();
        }
        drawPaint = null;
        dp = null;
        mCanvas = null;
        myActionPath = null;
    }

    /**
     * Takes effect at the next touch_start; a change mid-stroke also switches the branch taken in
     * touch_move and touch_up.
     */
    public void drawGraphics(int drawGraphics) {
        this.currentDrawGraphics = drawGraphics;
    }

    public void initCanvas() {
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.TRANSPARENT);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Paints only through myActionPath.draw, passing the bitmap, so nothing is drawn while
     * myActionPath is null.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        if (myActionPath != null) {
            myActionPath.draw(canvas, mBitmap);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returns false while disabled, so touches reach views below. Every handled event ends with
     * invalidate, which refreshes the live preview.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTounch){
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The anchor is stored before touch_start, because shape tools move relative to
                // it.
                startX = event.getX();
                startY = event.getY();
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                if (isEmpty) {
                    savePath.clear();
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Restores the most recently undone stroke, so undo and recover work last-in, first-out, then
     * replays the bitmap.
     */
    public void recover() {
        int n = deletePath.size();
        if (n > 0) {
            DrawPath dp = deletePath.get(deletePath.size() - 1);
            savePath.add(dp);

            resetdrawOnBitmap();
            deletePath.remove(deletePath.size() - 1);
            invalidate();
        }
    }

    /**
     * Clears every saved stroke and the bitmap; deletePath is kept, so recover can still bring
     * back undone strokes. With isAction true it also sends operate type 3.
     */
    public void redo(boolean isAction) {
        try {
            if (savePath != null && savePath.size() > 0) {
                savePath.clear();
            }
            if (myActionPath != null && myActionPath.getPath() != null) {
                myActionPath.getPath().reset();
            }
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
            if (isAction){
                PubLogUtil.writeToFile("", "LabelView......redo....清除...发送清除了.......");
                updateShareLabelPosition(3,0,0,0,0,0,0,0,0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPaintColor(int color) {
        currentColor = color;
    }

    /**
     * 设置橡皮擦或普通画笔的大小
     *
     * @param paintType
     */
    public void selectPaintType(int paintType) {
        // 7 selects the eraser with size 10 and E_PEN; any other value selects the pen with size 4
        // and PEN.
        if (paintType == 7) {
            currentSize = 10;
            this.paintType = BaseActionPath.Pen.E_PEN;
        } else {
            currentSize = 4;
            this.paintType = BaseActionPath.Pen.PEN;
        }
    }

    public void setAddWatchShareLabelListener(onWatchShareLabelListener listener) {
        this.labelListener = listener;
    }

    public void setOnTouch(boolean isEnable) {
        isTounch = isEnable;
    }

    public void setShareId(int shareId) {
        this.shareTermId = shareId;
    }

    /**
     * Without isShareParty, type 1 is mapped to local coordinates, with SRUtil.getRealPosition for
     * ordinary sharing and getScreenRealPosition for screen sharing, then drawn. Type 3 clears and
     * re-sends a clear. With isShareParty only type 3 is handled, by clearing without sending.
     */
    public void setWatchScreenLabel(ScreenLableAttr attr,int mShareBitmapW, int mShareBitmapH
            , boolean isScreenShare,boolean isShareParty ) {
        if (attr == null) {
            return;
        }
        if (!isShareParty){
            log.E("LabelView...收到参会方标注....get"+ "Labe" +"lterid:"+attr.getLabelterid()
                    +"   getOperatetype:"+attr.getOperatetype()
                    +"     mShareBitmapW:"+mShareBitmapW
                    +"     mShareBitmapH:"+mShareBitmapH
                    +"  isScreenShare:"+isScreenShare
                    +"     getResolution_x:"+attr.getResolution_x()
                    +"     getResolution_y:"+attr.getResolution_y()
                    +"     screenWidth:"+screenWidth
                    +"    screenHeight:"+screenHeight
                    +"  get" +"L" +"ablecolor;"+attr.getLablecolor()
                    +"   getLinetype:"+attr.getLinetype()
                    +"    getLabletype:"+attr.getLabletype()
                    +"  isShareParty:"+isShareParty);
            switch (attr.getOperatetype()) {
                case 1:
                    ScreenLableAttr labelLable = null;
                    if (!isScreenShare){
                        labelLable = SRUtil.getRealPosition(attr, mShareBitmapW, mShareBitmapH, screenWidth, screenHeight);
                    }else{
                        labelLable = SRUtil.getScreenRealPosition(context,attr, mShareBitmapW, mShareBitmapH, screenWidth, screenHeight);
                    }
                    int size = labelLable.getLablesize();
                    // Small sizes are doubled: 2 becomes 4, while 3 stays 3.
                    if (size<=2){
                        size = size *2;
                    }
                    onDrawGraphics(labelLable.getLabletype(),labelLable.getLablecolor(),size,
                            labelLable.getLinetype(),(float) labelLable.getLeftuppoints_x()
                            ,(float) labelLable.getLeftuppoints_y(),(float) labelLable.getRightdownpoints_x()
                            ,(float) labelLable.getRightdownpoints_y());
                    break;
                case 3:
                    PubLogUtil.writeToFile("", "LabelView.........收到全部删除的消息..........getLabelterid:"+attr.getLabelterid()+"  currentTermId:"+currentTermId+"   shareTermId:"+shareTermId);
                    redo(true);
                    break;
            }
        }else{
            log.E("LabelView...收到共享方的标注....get"+ "Labe" +"lterid:"+attr.getLabelterid()
                    +"   getOperatetype:"+attr.getOperatetype()
                    +"     mShareBitmapW:"+mShareBitmapW
                    +"     mShareBitmapH:"+mShareBitmapH
                    +"     getResolution_x:"+attr.getResolution_x()
                    +"     getResolution_y:"+attr.getResolution_y()
                    +"     screenWidth:"+screenWidth
                    +"    screenHeight:"+screenHeight
                    +"  get" +"L" +"ablecolor;"+attr.getLablecolor()
                    +"     getLinetype:"+attr.getLinetype());
            if(attr.getOperatetype() == 3){
                redo(false);
            }
        }
    }

    public void setWatchTermId(int termId) {
        currentTermId = termId;
    }

    /**
     * Moves the last saved stroke to deletePath and replays the bitmap; received strokes are in
     * savePath too, so they can be undone locally, and nothing is sent.
     */
    public void undo() {
        try {
            if (savePath != null && savePath.size() > 0) {
                DrawPath dp = savePath.get(savePath.size() - 1);
                deletePath.add(dp);
                savePath.remove(savePath.size() - 1);
                resetdrawOnBitmap();
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores zero sizes and unchanged sizes. Otherwise it replaces the bitmap, rebinds the
     * canvas, empties deletePath and calls redo(false), so a resize drops every annotation without
     * notifying anyone.
     */
    public void updateScreen(int w, int h) {
        if (w == 0 || h == 0){
            PubLogUtil.writeToFile("LabelView","LabelView..创建画布大小失败了..w:"+w+"  h:"+h);
            return;
        }
        if (screenWidth==w && screenHeight==h){
            return;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
        screenWidth = w;
        screenHeight = h;
        log.E("LabelView.....updateScreen..LabelView宽高...screenWidth:" + screenWidth + "  screenHeight:" + screenHeight);
        mBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        if (mCanvas != null){
            mCanvas.setBitmap(mBitmap);
        }else{
            mCanvas = new Canvas(mBitmap);
        }
        mCanvas.drawColor(Color.TRANSPARENT);
        if (deletePath == null){
            deletePath = new ArrayList<>();
        }else{
            deletePath.clear();
        }
        redo(false);
    }

    /**
     * matrix and openGlVer are stored before the null check, so they are updated even when
     * canvasSize is null. A change of area clears the annotations with redo(false) before the new
     * bounds are set. The zoom branch reads matrix[0] and matrix[5].
     */
    public void updateWatchCanvasSize(int srcWidth, int srcHeight, int sw, int sh ,float[] matrix,float[] openGlVer) {
        this.openGlVer = openGlVer;
        this.matrix = matrix;
        canvasSize = SRUtil.getCanvasRealArea(srcWidth, srcHeight, sw, sh);
        if (canvasSize == null){
            return;
        }
        if (matrix[0] <= 1){
            if (this.canvasWidth != canvasSize.x
                    || this.canvasHeight != canvasSize.y){
                redo(false);
                this.canvasWidth = canvasSize.x;
                this.canvasHeight = canvasSize.y;
                // The subtraction and division are done in int arithmetic before conversion to
                // float; for example, sw=1921 and canvasWidth=1440 give 481/2 = 240.
                px = (sw - this.canvasWidth)/2;
                py = (sh - this.canvasHeight)/2;
                bottomX = this.canvasWidth;
                bottomY = this.canvasHeight;
                log.E("LabelView...updateWatchCanvasSize....onTouchEvent..可以画线的区域....canvasWidth:"
                        +this.canvasWidth +"   canvasHeight:"+this.canvasHeight
                        +"  px:"+px
                        +"  py:"+py
                        +"    bottomX:"+bottomX
                        +"     bottomY:"+bottomY
                        +"   sw:"+sw
                        +"    sh:"+sh);
            }
        } else {
            // The comparison uses int-cast products, so a scale change under one pixel neither
            // clears nor recomputes the bounds.
            if (this.canvasWidth != (int)(canvasSize.x*matrix[0])
                    || this.canvasHeight != (int)(canvasSize.y*matrix[5])){
                redo(false);
                float offsetTop = SRUtil.getTopOffset(matrix, openGlVer, canvasSize.y*matrix[5]);
                // An axis that fits is centred, with offsetTop subtracted on y; otherwise it spans
                // the view from 0. Example: 1440x1080 at scale 1.5 in a 1920x1080 view gives 2160
                // and 1620, so px=0, bottomX=1920, py=0 and bottomY=1080.
                if (canvasSize.x*matrix[0] <= sw){
                    px = (sw - canvasSize.x*matrix[0])/2;
                    bottomX = canvasSize.x*matrix[0];
                } else {
                    px = 0;
                    bottomX = sw;
                }
                if (canvasSize.y*matrix[5] <= sh){
                    py = (sh - canvasSize.y*matrix[5])/2 - offsetTop;
                    bottomY = canvasSize.y*matrix[5];
                } else {
                    py = 0;
                    bottomY = sh;
                }
                this.canvasWidth = (int)(canvasSize.x*matrix[0]);
                this.canvasHeight = (int)(canvasSize.y*matrix[5]);

                log.E("LabelView...updateWatchCanvasSize..onTouchEvent....放大后可画线的区域..canvasWidth:"
                        +this.canvasWidth +"   canvasHeight:"+this.canvasHeight
                        +"  px:"+px
                        +"  py:"+py
                        +"    bottomX:"+bottomX
                        +"     bottomY:"+bottomY
                        +"   sw:"+sw
                        +"    sh:"+sh);

            }
        }
    }

}
