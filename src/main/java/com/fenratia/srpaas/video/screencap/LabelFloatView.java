/*
 * A screen-sized overlay window that hosts a LabelView for drawing annotations on a shared screen.
 * The constructor builds the window parameters, inflates the layout and adds this view to the
 * WindowManager at once. The LabelView is created later, in a runnable posted to its container, so
 * every method that uses labelView checks for null and does nothing until then. show, hide and
 * onLabelTouch switch the overlay on and off, strokes drawn in the LabelView return through
 * onPaintLabel, and destroy must be called to take the window off the screen.
 */
package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.widget.sharelabel.LabelView;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * 标注悬浮框
 */
public class LabelFloatView extends FrameLayout implements onWatchShareLabelListener {
    SRLog log = new SRLog(LabelFloatView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private WindowManager mWindowManager;
    private Context mContext;
    private FrameLayout mFlFloatLogo;
    private WindowManager.LayoutParams mWmParams;
    private LabelView labelView;

    /**
     * Last size passed on by updateScreen; both start at 0, so the first real size always goes
     * through.
     */
    private int realWidth;
    private int realHeight;

    public LabelFloatView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Falls back to the screen size only when both values are 0, the size the container reports if
     * it has not been laid out; a 0x400 size is passed through as it is. An exception is printed
     * and not rethrown.
     */
    private void createFloatView(int mShareBitmapW, int mShareBitmapH) {
        try {
            if (mShareBitmapW == 0 && mShareBitmapH == 0) {
                mShareBitmapW = DisplayUtil.getScreenWidthPixels(mContext);
                mShareBitmapH = DisplayUtil.getScreenHeightPixels(mContext);
            }
            log.E("createFloatView.....init......width:" + mShareBitmapW + "    height:" +
                    mShareBitmapH);

            labelView = new LabelView(mContext, mShareBitmapW, mShareBitmapH);
            int mCurrentTermId = ShotScreenUtil.getInstance().getCurrentTermId();
            labelView.setWatchTermId(mCurrentTermId);
            labelView.setShareId(ShotScreenUtil.getInstance().getDuoTermId());
            // Starts the view with drawing mode 0, the same value onChooese(int) can change later.
            labelView.drawGraphics(0);
            // Registers this view, so strokes drawn in LabelView reach onPaintLabel.
            labelView.setAddWatchShareLabelListener(this);
            mFlFloatLogo.addView(labelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View createView(Context context) {
        // Inflated with a null root, so the layout's own root parameters are not applied; the view
        // gets its size from this FrameLayout and the window.
        View view = LayoutInflater.from(context).inflate(R.layout.sr_float_window_layout, null);
        mFlFloatLogo = (FrameLayout) view.findViewById(R.id.label_float_view);

        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // Posting defers creating the LabelView until the container has been laid out in the
        // window, so getWidth and getHeight give real pixels instead of 0.
        mFlFloatLogo.post(new Runnable() {
            @Override
            public void run() {
                log.E("LabelFloatView....getWidth:" + mFlFloatLogo.getWidth() + "    getMeasuredWidth:" + mFlFloatLogo.getMeasuredWidth());
                createFloatView(mFlFloatLogo.getWidth(), mFlFloatLogo.getHeight());
            }
        });
        return view;
    }

    private void init(Context context) {
        // The application context is kept and later handed to LabelView, so the overlay does not
        // hold on to a caller's Activity.
        mContext = context.getApplicationContext();
        //赋值WindowManager&LayoutParam.
        mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        // ShotScreenUtil fills in part of the window parameters before the fields below are set.
        ShotScreenUtil.getInstance().getWindowLayoutParamsType(context, mWmParams);
        mWmParams.format = 1;
        // The window never takes key or input-method focus, so those stay with the app below;
        // because it fills the screen, touches inside it still reach this view.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 设置悬浮窗口长宽数据 注意，这里的width和height均使用px而非dp.

        mWmParams.x = 0;
        mWmParams.y = 0;

        // MATCH_PARENT in both directions makes the drawing surface cover the whole screen from
        // the top-left origin set above.
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        //添加mFloatLayout
        addView(createView(context));
        // Adding in the constructor puts the window on screen as soon as the object is built; only
        // destroy removes it.
        mWindowManager.addView(this, mWmParams);
    }

    /**
     * WindowManager throws if the view is not attached, so a second call only prints a stack
     * trace.
     */
    private void removeFloatView() {
        try {
            log.E("LabelFloatView....removeFloatView()");
            mWindowManager.removeView(this);
            this.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        log.E("LabelFloatView....destroy()");
        // Hiding first makes the overlay disappear before it is detached and its children are
        // dropped.
        hide();
        removeFloatView();
    }

    /**
     * 打开标注
     *
     * @param isEnable true申请成功 false取消
     * @param visibility
     */
    public void enableLabel(boolean isEnable, int visibility) {
        try {
            log.E("ScreenCaptureService...收到申请共享时.........关闭弹框...." + "visibility:" + visibility + "  " +
                    "isEnable:" + isEnable);
            // Drawing is switched on only when isEnable is true and visibility is VISIBLE. For
            // example, (true, GONE) and (false, VISIBLE) both close it.
            if (!isEnable) {
                onLabelTouch(false);
            } else {
                if (visibility == View.VISIBLE) {
                    log.E("ScreenCaptureService...收到申请共享时.........标注展开...");
                    onLabelTouch(true);
                } else {
                    log.E("ScreenCaptureService...收到申请共享时.........标注关闭...");
                    onLabelTouch(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hide() {
        log.E("LabelFloatView....hide()");
        //  -  ->关闭悬浮框
        this.setVisibility(GONE);
    }

    /**
     * 设置标注笔笔迹颜色
     *
     * @param action
     * @param shareType
     */
    public void onChooese(int action, int shareType) {
        if (labelView != null) {
            // Share types 7 and 8 are passed on as paint types of the same number; any other type
            // treats action as a colour choice.
            if (shareType == 7) {
                labelView.selectPaintType(7);
            } else if (shareType == 8) {
                labelView.selectPaintType(8);
            } else {
                labelView.selectPaintColor(action);
            }
        }
    }

    /**
     * 是否打开画布进行标注
     *
     * @param isTouch
     */
    public void onLabelTouch(final boolean isTouch) {
        log.E("LabelFloatView....onLabelTouch()..isTouch:" + isTouch);
        // Before the posted runnable has created the LabelView, the call does nothing, and the
        // overlay's visibility is left unchanged.
        if (labelView == null) {
            return;
        }
        labelView.setOnTouch(isTouch);

        // A new listener replaces the previous one on each call. It captures isTouch, so the
        // parent and grandparent are told not to intercept touches only while drawing is on.
        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so LabelView's own touch handling
                // still receives it.
                return false;
            }
        });

        // The LabelView and the whole overlay window are shown or hidden together.
        if (isTouch) {
            labelView.setVisibility(View.VISIBLE);
            show();
        } else {
            labelView.setVisibility(View.GONE);
            hide();
        }
    }

    @Override
    public void onPaintLabel(ScreenLableAttr screenLableAttr) {
        if (screenLableAttr == null) {
            return;
        }
        // Non-null strokes are forwarded to the SceneModeEvent singleton.
        SceneModeEvent.getInstance().onPaintLabel(screenLableAttr);
    }

    /**
     * 重做
     *
     * @param isRedo
     */
    public void redo(boolean isRedo) {
        if(labelView == null) {
            return;
        }
        labelView.redo(true);
    }

    /**
     * Sets the LabelView's drawing mode by index, the same call createFloatView makes with 0.
     */
    public void onChooese(int index) {
        if (labelView != null) {
        labelView.drawGraphics(index);
        }
    }

    /**
     * 设置画笔的形状
     *
     * @param index
     */
    public void setPanType(int index) {
        if(labelView == null) {
            return;
        }
        labelView.selectPaintType(index);
    }

    public void setWatchScreenLabel(ScreenLableAttr screenLableAttr, int mShareBitmapW, int mShareBitmapH) {
        if (screenLableAttr == null) {
            return;
        }
        if(null != labelView) {
            log.E("LabelView...ScreenCaptureService....setWatchScreenLabel....mShareBitmapW:"+mShareBitmapW+"  mShareBitmapH;"+mShareBitmapH);
            // Passes the sender's bitmap size along with the label, so LabelView can relate the
            // received stroke to the sender's picture size.
            labelView.setWatchScreenLabel(screenLableAttr, mShareBitmapW, mShareBitmapH,
                    true, false);
        }
    }

    public void show() {
        // The check keeps repeated show calls from logging again; hide has no such check.
        if (getVisibility() != View.VISIBLE) {
            log.E("LabelFloatView....show()");
            //- -  ->显示悬浮框
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * 撤销
     */
    public void undo() {
        if(labelView == null) {
            return;
        }
        labelView.undo();
    }

    public void updateScreen(int width, int height) {
        // A size is forwarded only when it differs from the last one. For example, 1920x1080 twice
        // sends one update, and 1080x1920 then sends another. While labelView is null, the size is
        // not recorded at all.
        if (labelView != null && (this.realWidth != width || this.realHeight != height)) {
            this.realWidth = width;
            this.realHeight = height;
            // Writes the new size to a log file through PubLogUtil, separate from the SRLog
            // logger.
            PubLogUtil.writeToFile("LabelFloatView", "LabelFloatView....updateScreen....realWidth:" + realWidth + "    realHeight:" + realHeight);
            labelView.updateScreen(realWidth, realHeight);
        }
    }
}
