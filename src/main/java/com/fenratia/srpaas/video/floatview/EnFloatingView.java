package com.fenratia.srpaas.video.floatview;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * The draggable annotation palette over a shared picture in the meeting screen. Watchers get the
 * label switch, colours and tools; the sharer also gets a stop-share button.
 */
public class EnFloatingView extends FloatingMagnetView {
    SRLog log = new SRLog(EnFloatingView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private final boolean isWatch;
    private final LabelPalette palette;

    public EnFloatingView(Context context, boolean isWatch, Point screenPoint) {
        super(context);
        this.isWatch = isWatch;
        palette = new LabelPalette(context);
        palette.setStopVisible(!isWatch);
        palette.setLayoutChangeListener(new Runnable() {
            @Override
            public void run() {
                remeasure(false);
            }
        });
        addView(palette.getView());
        setShareStatus(isWatch, View.GONE, screenPoint);
        post(new Runnable() {
            @Override
            public void run() {
                remeasure(true);
            }
        });
    }

    /**
     * Measures the palette as it is now (closed or open) and places it again.
     */
    private void remeasure(boolean isResetPosition) {
        setShareStatus(isWatch, palette.getLabelVisibility(), null);
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasure(getMeasuredWidth(), getMeasuredHeight(), isResetPosition);
    }

    public void setClicklistener(FloatViewListener listener) {
        palette.setListener(listener);
    }

    public void setCurrentSelectColor(int colorCode) {
        palette.selectColor(colorCode);
    }

    public void setCurrentSelectLine(int graphics) {
        palette.selectGraphics(graphics);
    }

    /**
     * 7 shows the eraser as selected, 8 the pen.
     */
    public void updateAlpha(int paintType) {
        palette.selectPaintType(paintType);
    }

    /**
     * Share state 3 (paused) turns labels off; the other states allow them.
     */
    public void setEnabledBtn(int shareType) {
        log.E("EnFloatingView....setEnabledBtn....shareType:" + shareType);
        palette.setLabelEnabled(shareType != 3);
    }

    public void showLabelLayout() {
        palette.open();
    }

    /**
     * Back to the default selections, closed.
     */
    public void clear() {
        palette.reset();
    }

    /**
     * Ends annotating before the palette is taken away.
     */
    public void clearTouch() {
        palette.close();
    }

    /**
     * A drag ended: no button keeps the pressed look, and the palette stays where it was dropped.
     */
    public void onResetClick() {
        palette.cancelPress();
        resetLabelPosition();
    }

    public void updateScreenChange(Point screenPoint) {
        setShareStatus(isWatch, palette.getLabelVisibility(), screenPoint);
        remeasure(false);
    }

    /**
     * Palette taps, implemented by the scenes that own a label canvas.
     */
    public interface FloatViewListener {
        /**
         * 0 freehand, 1 arrow, 2 line, 3 rectangle.
         */
        void onChooese(int graphics);

        /**
         * A colour: its ARGB value and its code 1-6.
         */
        void onChooese(int color, int colorCode);

        void onLabelTouch(boolean isTouch);

        void undo();

        /**
         * Clears all labels.
         */
        void redo(boolean isAction);

        void stopScreenShare();

        /**
         * 7 eraser, 8 pen.
         */
        void setPanType(int panType);
    }
}
