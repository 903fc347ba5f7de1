/*
 * Keeps a floating FrameLayout draggable inside the screen and places it again when its content
 * size or its shown/hidden state changes. Touch handling records where the view and the finger
 * start on ACTION_DOWN, and moves the view on ACTION_MOVE once the finger has gone more than 15 px
 * on both axes. Each drag stores its clamped end point in mDesX/mDesY, which resetLabelPosition
 * reuses later. setShareStatus supplies the screen size and the visibility state, which setMeasure
 * and resetLabelPosition read, so the bounds stay at zero until it has been called with a point.
 */
package com.fenratia.srpaas.video.floatview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class FloatingMagnetView extends FrameLayout{
    /**
     * Instance initializer, so the logger exists before any constructor body runs.
     */
    SRLog log; {
        log = new SRLog(FloatingMagnetView.class.getName(), BaseAppConfigure.LOG_LEVE);
    }
    private boolean isWatchShare = false;
    protected int mScreenWidth;//屏幕的宽
    private int mScreenHeight;//屏幕的高
    private float mOriginalX;//最开始的X坐标
    private float mOriginalY;//最开始的Y坐标
    private float mOriginalRawX;//最开始的原始X坐标
    private float mOriginalRawY;//最开始的原始Y坐标
    /**
     * Only compared against View.GONE; GONE selects the collapsed placement in resetLabelPosition,
     * and any other value selects the expanded one.
     */
    private int visibility = View.GONE;
    /**
     * Default left offset used while no drag position is stored.
     */
    private int floatX = 10;
    private int floatY = 0;
    //拖动后的坐标
    private float mDesX, mDesY = 0;
    private int specWidth, specHeight;
    //判断是否是拖拽事件
    private boolean mDraging = false;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Snapshot taken on ACTION_DOWN; each later move is measured from it, not from the previous
     * move event.
     */
    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
    }

    /**
     * 手指移动
     * 处理坐标越界问题
     *
     * @param event
     */
    private void updateViewPosition(MotionEvent event) {
        // New position is the starting view position plus the finger's travel, e.g. view at x=50,
        // finger down at rawX 200 and now at 260 gives moveX 110.
        float moveX = mOriginalX + event.getRawX() - mOriginalRawX;
        float moveY = mOriginalY + event.getRawY() - mOriginalRawY;
        if (moveX < 0) {
            moveX = 0;
        }
        //处理x轴越界问题
        if (mScreenWidth > mScreenHeight && ConfigureModelImpl.isHasNotchScreen) {
            if (moveX > mScreenWidth - getWidth() - 120) {
                moveX = mScreenWidth - getWidth() - 120;
            }
        } else {
            if (moveX > mScreenWidth - getWidth()) {
                moveX = mScreenWidth - getWidth();
            }
        }

        setX(moveX);
        if (moveY < 0) {
            moveY = 0;
        }
        //处理y轴越界问题
        if (moveY > mScreenHeight - getHeight()) {
            moveY = mScreenHeight - getHeight();
        }
        setY(moveY);
        // Saved so resetLabelPosition can put the view back at the dragged spot after a resize.
        mDesX = moveX;
        mDesY = moveY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts as a possible click; only ACTION_MOVE can turn it into a
                // drag.
                mDraging = false;
                changeOriginalTouchParams(event);
                log.E("EnFloatingView......设置当前选中的线条...手指按下.....");
                break;
            case MotionEvent.ACTION_MOVE:
                //获得触摸的点的坐标
                log.E("FloatingView......dispatchTouchEvent......ACTION_MOVE..." +
                        "mOriginalRawX："+mOriginalRawX+"  getRawX:"+event.getRawX()+
                        "  mOriginalRawY:"+mOriginalRawY+"  getRawY:"+event.getRawY());
                // Both axes must pass 15 px, so a down at (100,100) and a move to (130,105) is not
                // a drag and goes on to the children.
                if (Math.abs(mOriginalRawX - event.getRawX()) > 15 && Math.abs(mOriginalRawY - event.getRawY()) > 15) {
                    log.E("FloatingView......dispatchTouchEvent.....移动了....");
                    mDraging = true;
                    updateViewPosition(event);
                    //此处拦截事件
                    return false;
                } else {
                    log.E("FloatingView......dispatchTouchEvent.....点击....");
                }
                break;
            case MotionEvent.ACTION_UP:
                //此处拦截事件
                if (mDraging) {
                    // A drag that ends goes through the singleton to EnFloatingView.onResetClick,
                    // and the UP is not passed on, so children see no click.
                    FloatingView.get().onResetClick();
                    return false;
                } else {
                    mDraging = false;
                }
                log.E("FloatingView......设置当前选中的线条.....抬起....mDraging："+mDraging);
                break;
            case MotionEvent.ACTION_CANCEL:
                log.E("FloatingView......设置当前选中的线条.....取消....");
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Positions the view from the screen size, the content size from setMeasure and the footer
     * height; any exception in here is printed and swallowed.
     */
    public void resetLabelPosition() {
        try {
            int footHeight = VideoControlScene.getInstance(getContext()).getFootHeight();
            if (visibility == View.GONE) {
                //合起来的
                if (mScreenWidth > mScreenHeight) {
                    // Collapsed placement sits 50 px above the bottom; in portrait the footer is
                    // also subtracted, e.g. height 1920, specHeight 200, footHeight 150 gives
                    // floatY 1520.
                    floatY = mScreenHeight - specHeight - 50;
                } else {
                    floatY = mScreenHeight - specHeight - footHeight - 50;
                }
                log.E("resetLabelPosition......合起來的......floatY:" + floatY + "     specWidth;" + specWidth + "   getWidth:" + getWidth()
                        + "     specHeight;" + specHeight +"   mDesX:"+mDesX+"  mDesY:"+mDesY+"      footHeight:"+footHeight);
                if(mDesX == 0 && mDesY == 0){
                    setX(floatX);
                    setY(floatY);
                    log.E("resetLabelPosition......合起來的.....没有移动.floatY:"+floatY);
                }else{
                    setX(mDesX);
                    setY(mDesY);
                    log.E("resetLabelPosition......合起來的.....移动后的.mDesX:"+mDesX+"  mDesY:"+mDesY);
                }
            } else {
                // Checks whether the content width still fits to the right of the dragged x.
                if (specWidth < mScreenWidth-mDesX) {
                    log.E("resetLabelPosition......展开的（沒有超出屏幕）......specWidth:" + specWidth + "   getWidth:" + getWidth()+"   mDesX:"+mDesX+"  mDesY:"+mDesY);
                    if(mDesX == 0 && mDesY == 0){
                        setX(floatX);
                        setY(floatY);
                        log.E("resetLabelPosition......展开的（沒有超出屏幕）......没有移动floatY:"+floatY);
                    }else{
                        setX(mDesX);
                        setY(mDesY);
                        log.E("resetLabelPosition......展开的（沒有超出屏幕）......移动后的mDesX:"+mDesX+"   mDesY:"+mDesY);
                    }
                } else {
                    log.E("resetLabelPosition......展开的（超出屏幕了）......specWidth:" + specWidth + "   getWidth:" + getWidth()+"   mDesX:"+mDesX+"  mDesY:"+mDesY+"   floatX:"+floatX);
                    if(mDesX == 0 && mDesY == 0){
                        setX(floatX);
                        setY(floatY);
                        log.E("resetLabelPosition......展开的（超出屏幕了）.....没有移动.floatY:"+floatY);
                    }else{
                        // Shifts left so that the right edge stays where it was, e.g. mDesX 900,
                        // current width 100 and specWidth 400 give x 600.
                        int x = (int) (mDesX + getWidth()-specWidth);
                        setX(x);
                        setY(mDesY);
                        log.E("resetLabelPosition......展开的（超出屏幕了）.....移动后的.x:"+x+"   mDesY:"+mDesY);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the content size; passing isResetPosition drops the dragged position so the default
     * spot is used, then places the view at once.
     */
    public void setMeasure(int specWidth, int specHeight,boolean isResetPosition) {
        this.specWidth = specWidth;
        this.specHeight = specHeight;
        log.E("FloatingDraggedView.......setMeasure...width:" + specWidth + "    height:" + specHeight);
        if(isResetPosition){
            mDesX = 0;
            mDesY = 0;
        }
        resetLabelPosition();
    }

    /**
     * A null point keeps the previous screen size, and only the visibility and share flag are
     * updated.
     */
    public void setShareStatus(boolean isWatchShare, int visibility, Point mScreenPoint) {
        this.isWatchShare = isWatchShare;
        this.visibility = visibility;
        if(mScreenPoint != null){
            this.mScreenWidth = mScreenPoint.x;
            this.mScreenHeight = mScreenPoint.y;
        }
        log.E("FloatingDraggedView..............mScreenWidth:"+mScreenWidth+"    mScreenHeight:"+mScreenHeight);
    }
}
