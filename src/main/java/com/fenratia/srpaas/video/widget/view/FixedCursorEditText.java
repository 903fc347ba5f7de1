/*
 * Paints the hint itself instead of through the platform's hint handling, right-aligned at the
 * right padding edge and vertically centered, only while the text is empty. The hint and text size
 * are captured once in init, so a later setHint or setTextSize does not change the drawn hint.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 修复宽高不定，光标置0
 */
public class FixedCursorEditText extends AppCompatEditText {
    private CharSequence mHint;
    private int mCurHintTextColor;
    private Paint mHintPaint;

    public FixedCursorEditText(Context context) {
        this(context, null);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        // Passes the AppCompat editTextStyle attribute so the normal edit text styling still
        // applies.
        this(context, attrs, R.attr.editTextStyle);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mHint = getHint();
        // Clearing the built-in hint leaves only the custom-drawn one.
        setHint("");
        mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mHintPaint.setTextSize(getTextSize());
        mHintPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mHint)||!TextUtils.isEmpty(getText())){
            return;
        }
        canvas.save();
        ColorStateList colorStateList = getHintTextColors();
        int newCurTextColor;
        // The paint color changes only when the hint color for the current drawable state differs
        // from the last one applied.
        if (colorStateList == null || (newCurTextColor =
                colorStateList.getColorForState(getDrawableState(), 0)) == mCurHintTextColor) {
            // no need to redraw
        } else {
            mCurHintTextColor = newCurTextColor;
            mHintPaint.setColor(mCurHintTextColor);
        }
        Paint.FontMetricsInt fontMetricsInt = mHintPaint.getFontMetricsInt();
        // Centers the font box and converts to a baseline: height 100, top -30 and bottom 8 give
        // (100-38)/2 = 31, plus 30, so 61.
        int offset = (getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        // Adding the scroll offset keeps the hint inside the visible area when the content is
        // scrolled.
        canvas.drawText(mHint, 0, mHint.length(), getWidth() - getPaddingRight() + getScrollX(), offset, mHintPaint);
        canvas.restore();
    }
}
