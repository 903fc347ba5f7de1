package com.fenratia.srpaas.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 字幕控件：内容从右向左循环滚动，pauseRoll 停下并居中显示。
 */
public class ScrollTextView extends TextView {
    /**
     * Pixels moved per frame and the frame delay in ms.
     */
    private static final int ROLL_STEP = 3;
    private static final int ROLL_DELAY = 16;
    private String content = "";
    private float offsetX = 0;
    private boolean isRolling = true;
    private boolean isStarted = false;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (!isRolling) {
                return;
            }
            float textWidth = getPaint().measureText(content);
            offsetX -= ROLL_STEP;
            // Once the text has left on the left side it comes back in from the right edge.
            if (offsetX < -textWidth) {
                offsetX = getWidth();
            }
            invalidate();
            postDelayed(this, ROLL_DELAY);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the subtitle text. A rolling subtitle starts again from the right edge.
     */
    public void setContent(String content) {
        this.content = content == null ? "" : content;
        setText(this.content);
        offsetX = getWidth();
        if (isRolling) {
            startRoll();
        } else {
            invalidate();
        }
    }

    public void continueRoll() {
        isRolling = true;
        startRoll();
    }

    /**
     * Stops rolling and centres the text in the given width; a text wider than it starts at 0.
     */
    public void pauseRoll(int width) {
        isRolling = false;
        isStarted = false;
        removeCallbacks(rollTask);
        float textWidth = getPaint().measureText(content);
        offsetX = textWidth >= width ? 0 : (width - textWidth) / 2;
        invalidate();
    }

    private void startRoll() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        removeCallbacks(rollTask);
        post(rollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollTask);
        isStarted = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.bottom - fm.top) / 2;
        canvas.drawText(content, offsetX, baseline, paint);
    }
}
