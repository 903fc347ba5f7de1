/*
 * Draws a normal button shrunk slightly and shifted down, so a notification bitmap fits at its top
 * right corner. The badge size and bitmap come from styled attributes, and setNotificationRedIcon
 * toggles the badge and redraws.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.fenratia.srpaas.video.R;

/**
 * 按钮右上角带红点功能
 */
public class RedNotificationButton extends Button {
    private Paint paint;
    private float redCircleSize = 4f;
    private int notificationVisible = View.INVISIBLE;
    private Bitmap notificationBitmap;

    public RedNotificationButton(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public RedNotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProperty(context, attrs);
    }

    public RedNotificationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProperty(context, attrs);
    }

    private void drawRedIconCircle(Canvas canvas) {
        // Only View.INVISIBLE hides the badge, so VISIBLE or GONE both draw it; the one-argument
        // constructor loads no bitmap, so no badge appears there.
        if (notificationVisible == View.INVISIBLE) return;
        if (notificationBitmap != null && !notificationBitmap.isRecycled())
            canvas.drawBitmap(notificationBitmap, getWidth() - redCircleSize * 2f, 2,
                    paint);
    }

    private void initProperty(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.notButton);
        redCircleSize = ta.getDimension(R.styleable.notButton_circleSize, 4);

        Drawable drawable = ta.getDrawable(R.styleable.notButton_circleSrc);
        if (drawable != null) {
            // The drawable is cast to BitmapDrawable, so circleSrc must reference a bitmap.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            notificationBitmap = bd.getBitmap();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Scaling by (size - redCircleSize) / size and shifting down leaves room for the badge; a
        // 100 px wide button with redCircleSize 4 draws at 96% width.
        canvas.scale((getWidth() - redCircleSize) / getWidth(), (getHeight() - redCircleSize) / getHeight());
        canvas.translate(0, redCircleSize);
        super.draw(canvas);
        canvas.restore();
        // Because it is drawn after restore, the badge is unscaled, placed at x = width - 2 *
        // redCircleSize and y = 2.
        drawRedIconCircle(canvas);
    }

    public int getNotificationRedIcon() {
        return notificationVisible;
    }

    public void setNotificationRedIcon(int flag) {
        notificationVisible = flag;
        invalidate();
    }
}
