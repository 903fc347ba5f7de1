package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.floatview.EnFloatingView;
import com.fenratia.srpaas.video.floatview.LabelPalette;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

/**
 * 桌面共享悬浮菜单：停止共享、标注开关与画笔工具。
 * A small overlay window over other apps while the screen is shared. It adds itself to the
 * WindowManager when built (after LabelFloatView, so it stays above the label canvas) and can be
 * dragged; destroy() takes it off the screen.
 */
public class ShareMenuFloatView extends FrameLayout {
    private static final int MARGIN = 20;
    SRLog log = new SRLog(ShareMenuFloatView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private LabelPalette palette;
    private boolean isAdded = false;
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean isDragging = false;
    private int touchSlop;

    /**
     * @param isWatch   false for the sharer, who also gets the stop-share button
     * @param shareType share state; 3 (paused) starts with labels off
     */
    public ShareMenuFloatView(Context context, boolean isWatch, int shareType) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        palette = new LabelPalette(context);
        palette.setStopVisible(!isWatch);
        palette.setLabelEnabled(shareType != 3);
        palette.setLayoutChangeListener(new Runnable() {
            @Override
            public void run() {
                updateWindow();
            }
        });
        addView(palette.getView());
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        ShotScreenUtil.getInstance().getWindowLayoutParamsType(context, mWmParams);
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        resetCapPosition(DisplayUtil.getScreenWidthPixels(context), DisplayUtil.getScreenHeightPixels(context));
        try {
            mWindowManager.addView(this, mWmParams);
            isAdded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClicklistener(FloatViewListener listener) {
        palette.setListener(listener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void destroy() {
        log.E("ShareMenuFloatView....destroy()");
        hide();
        if (isAdded) {
            try {
                mWindowManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isAdded = false;
        }
        removeAllViews();
    }

    /**
     * Labels allowed or not; not allowed closes the palette.
     */
    public void enableMenu(boolean isEnable) {
        palette.setLabelEnabled(isEnable);
    }

    public int getLabelVisibility() {
        return palette.getLabelVisibility();
    }

    public void hideLabelLayout() {
        palette.close();
    }

    public void openLabelLayout() {
        palette.open();
    }

    /**
     * Puts the menu at the right edge, a third of the way down, for a screen of the given size.
     */
    public void resetCapPosition(int screenWidth, int screenHeight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mWmParams.x = Math.max(0, screenWidth - getMeasuredWidth() - MARGIN);
        mWmParams.y = screenHeight / 3;
        updateWindow();
    }

    /**
     * Keeps the window inside the screen after the palette changed size.
     */
    private void updateWindow() {
        if (!isAdded) {
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int screenWidth = DisplayUtil.getScreenWidthPixels(getContext());
        int screenHeight = DisplayUtil.getScreenHeightPixels(getContext());
        mWmParams.x = Math.max(0, Math.min(mWmParams.x, screenWidth - getMeasuredWidth()));
        mWmParams.y = Math.max(0, Math.min(mWmParams.y, screenHeight - getMeasuredHeight()));
        try {
            mWindowManager.updateViewLayout(this, mWmParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A move beyond the touch slop drags the window; shorter touches reach the buttons.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = mWmParams.x;
                downY = mWmParams.y;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    isDragging = true;
                }
                break;
            default:
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mWmParams.x = downX + (int) (ev.getRawX() - downRawX);
                mWmParams.y = downY + (int) (ev.getRawY() - downRawY);
                updateWindow();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                palette.cancelPress();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Menu taps, implemented by ScreenCaptureService; the same calls as the in-meeting palette.
     */
    public interface FloatViewListener extends EnFloatingView.FloatViewListener {
    }
}
