/*
 * Draws a radio button's compound drawable and text as one block centered in the view, instead of
 * leaving them pinned to an edge. onLayout reads the compound drawables, sets a gravity that packs
 * the content against the drawable's side, and caches the font height when the drawable is on top
 * or bottom. onDraw then measures the block and translates the canvas by half of the free space
 * before the normal drawing runs. Only one drawable side is used, checked in the order left,
 * right, top, bottom.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

public class DrawableCenterRadioButton extends AppCompatRadioButton {
    /**
     * Compound drawables in left, top, right, bottom order, refreshed on each layout; onDraw
     * indexes it without a null check, so it relies on onLayout having run first.
     */
    private Drawable[] mDrawables;
    /**
     * Ceiling of descent minus ascent, set only when a top or bottom drawable is present.
     */
    private float mFontHeight;
    private float mOffSize;

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bodyWidth;
        int offset = getCompoundDrawablePadding();
        if (mDrawables[0] != null) {
            bodyWidth = getPaint().measureText(getText().toString());
            float drawableWidth = mDrawables[0].getIntrinsicWidth();
            if (!TextUtils.isEmpty(getText())) {
                bodyWidth += (drawableWidth + offset);
            } else {
                bodyWidth = drawableWidth;
            }
            // Content is left-packed, so it shifts right by half the spare width: width 200, text
            // 80, drawable 32 and padding 8 give a body of 120 and a shift of 40.
            mOffSize = (getWidth() - bodyWidth) / 2;
            canvas.translate(mOffSize, 0);
        } else if (mDrawables[2] != null) {
            bodyWidth = getPaint().measureText(getText().toString());
            float drawableWidth = mDrawables[2].getIntrinsicWidth();
            if (!TextUtils.isEmpty(getText())) {
                bodyWidth += (drawableWidth + offset);
            } else {
                bodyWidth = drawableWidth;
            }
            // Content is right-packed here, so the result is negative and moves it left: the same
            // 200 and 120 give -40.
            mOffSize = (bodyWidth - getWidth()) / 2;
            canvas.translate(mOffSize, 0);
        } else if (mDrawables[1] != null) {
            float bodyDraw = mDrawables[1].getIntrinsicHeight();
            if (!TextUtils.isEmpty(getText())) {
                bodyDraw += (mFontHeight + offset);
            }
            // Top-packed content moves down by half the spare height; with no text only the
            // drawable height counts.
            mOffSize = (getHeight() - bodyDraw) / 2;
            canvas.translate(0, mOffSize);
        } else if (mDrawables[3] != null) {
            float bodyDraw = mDrawables[3].getIntrinsicHeight();
            if (!TextUtils.isEmpty(getText())) {
                bodyDraw += (mFontHeight + offset);
            }
            mOffSize = (bodyDraw - getHeight()) / 2;
            canvas.translate(0, mOffSize);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mDrawables = getCompoundDrawables();
        if (mDrawables[0] != null || mDrawables[2] != null) {
            // A left drawable wins when both sides are set, which matches the branch order in
            // onDraw.
            setGravity((mDrawables[0] == null ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        } else if (mDrawables[1] != null || mDrawables[3] != null) {
            setGravity((mDrawables[1] != null ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            mFontHeight = (float) Math.ceil(fm.descent - fm.ascent);
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
