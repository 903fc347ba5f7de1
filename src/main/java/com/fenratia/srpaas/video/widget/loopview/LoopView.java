/*
 * Draws a vertical wheel of text rows and turns drags, flings and programmatic moves into a pixel
 * offset, totalScrollY, counted from the row at positon. Dragging changes the offset directly.
 * Releasing without a fling calls smoothScroll to settle on a row, and flingScroll starts the
 * decelerating task. Each of these runs one Timer task at a time that changes the offset off the
 * UI thread and posts to handler. getSelectItem turns the offset into a list index, wrapping when
 * looping and clamping otherwise, and onDraw paints the rows around it.
 */
package com.fenratia.srpaas.video.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;

/**
 * Wheel picker. The wheel shows ITEMS_VISIBLE rows of SpinnerEntry titles; the middle row is the
 * selection. totalScrollY is the scroll distance in pixels from the item set by setCurrentItem
 * (positon); the timer tasks of this package change it and post redraws to handler: 1000
 * redraws, 2000 ends a fling or a scroll to an item, 3000 ends the alignment to a row.
 */
public class LoopView extends View {
    /**
     * Seven rows are visible, three above and three below the selection; onMeasure asks for a
     * height of seven rows.
     */
    private static final int ITEMS_VISIBLE = 7;
    private static final int TEXT_SIZE_SP = 18;
    private static final int ADD_WIDTH_DP = 40;

    List<SpinnerEntry> arrayList = new ArrayList<>();
    /**
     * Row height is lineSpacing * maxTextHeight; l and h hold the same two values for the fling
     * task.
     */
    float lineSpacing = 2.0F;
    int maxTextHeight;
    float l = 2.0F;
    int h;
    int positon = 0;
    int totalScrollY = 0;
    boolean isLoop = true;
    Handler handler;
    LoopListener loopListener;
    Timer mTimer;

    private String loopUnit = "";
    private boolean isAddWidth = false;
    private int selectedItem = 0;
    private float lastY;
    private GestureDetector gestureDetector;
    private Paint paintOuter;
    private Paint paintCenter;
    private Paint paintIndicator;

    public LoopView(Context context) {
        super(context);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        handler = new MessageHandler(this);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuter.setColor(Color.parseColor("#AFAFAF"));
        paintOuter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenter.setColor(Color.parseColor("#313131"));
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(Color.parseColor("#D5D5D5"));
        paintIndicator.setStrokeWidth(2);
        Rect bounds = new Rect();
        // Row height comes from the measured height of a fixed two-character sample, not from the
        // list's own texts, so it is known before any data is set.
        paintCenter.getTextBounds("星期", 0, 2, bounds);
        maxTextHeight = bounds.height();
        h = maxTextHeight;
    }

    private float getItemHeight() {
        return lineSpacing * maxTextHeight;
    }

    private int getSize() {
        return arrayList == null ? 0 : arrayList.size();
    }

    private String getItemText(int index) {
        SpinnerEntry entry = arrayList.get(index);
        // The unit is appended to every title, and a null entry draws as the unit alone.
        return (entry == null ? "" : entry.getTitle()) + loopUnit;
    }

    /**
     * Index of the row in the middle for the current scroll. Without looping it stays within the
     * list; with looping it wraps around.
     */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.getSize();
        if (size == 0) {
            return 0;
        }
        float itemHeight = loopView.getItemHeight();
        // Rounds to the nearest row. With positon 3, rows 40 px high and totalScrollY 130, change
        // is round(3.25) = 3 and the index is 6. With five items, looping gives 1 and not looping
        // clamps to 4. A totalScrollY of -170 gives change -4 and index -1, which wraps to 4.
        int change = itemHeight == 0 ? 0 : Math.round(loopView.totalScrollY / itemHeight);
        int index = loopView.positon + change;
        if (loopView.isLoop) {
            // Adding size before the second modulo keeps negative indexes in range, since Java's %
            // keeps the sign.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        // As a side effect, caches the result in selectedItem, which onDraw reads to choose the
        // centre paint.
        loopView.selectedItem = index;
        return index;
    }

    static void onScrollToItemFinished(LoopView loopView) {
        loopView.smoothScroll();
    }

    /**
     * The wheel stands on a row: the listener, if any, hears the selection.
     */
    void onAlignFinished() {
        if (loopListener != null) {
            postDelayed(new LoopRunnable(this), 200L);
        }
    }

    void flingScroll(float velocityY) {
        // Cancelling first keeps a single task driving totalScrollY. The new task starts now and
        // repeats every 20 ms.
        cancelTimer();
        mTimer = new Timer();
        mTimer.schedule(new LoopTimerTask(this, velocityY, mTimer), 0L, 20L);
    }

    /**
     * Moves the wheel to the nearest row.
     */
    private void smoothScroll() {
        cancelTimer();
        // This is the distance past the last whole row. With 40 px rows, 130 gives 10; Java's %
        // keeps the sign, so -130 gives -10. The task then runs every 10 ms.
        int offset = getItemHeight() == 0 ? 0 : (int) (totalScrollY % getItemHeight());
        mTimer = new Timer();
        mTimer.schedule(new MTimer(this, offset, mTimer), 0L, 10L);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setArrayList(List<SpinnerEntry> arrayList) {
        // A null list becomes empty, so getSize and onDraw see zero rows. requestLayout is needed
        // because the widest text can change.
        this.arrayList = arrayList == null ? new ArrayList<SpinnerEntry>() : arrayList;
        requestLayout();
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setLoopUnit(String loopUnit) {
        this.loopUnit = loopUnit == null ? "" : loopUnit;
        invalidate();
    }

    public void setAddWidth(boolean isAddWidth) {
        this.isAddWidth = isAddWidth;
        requestLayout();
    }

    public void setCurrentItem(int position) {
        // Stops any running task so it cannot move the wheel away from the new position. The
        // offset restarts at 0 from this row.
        cancelTimer();
        positon = position;
        totalScrollY = 0;
        selectedItem = position;
        invalidate();
    }

    public int getCurrentItem() {
        return getSelectItem(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest item text, plus 40 dp when setAddWidth is on, plus padding. With
        // text 20 px high, a row is 40 px and the wheel asks for 280 px; resolveSize still honours
        // the parent's spec.
        int textWidth = 0;
        for (int i = 0; i < getSize(); i++) {
            textWidth = Math.max(textWidth, (int) paintCenter.measureText(getItemText(i)));
        }
        if (isAddWidth) {
            textWidth += (int) (ADD_WIDTH_DP * getResources().getDisplayMetrics().density);
        }
        int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (getItemHeight() * ITEMS_VISIBLE), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getSize();
        if (size == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2F;
        float centerX = getWidth() / 2F;
        // Integer division truncates toward zero, so offset keeps the sign of totalScrollY. A
        // value of -50 with 40 px rows gives change -1 and offset -10, which moves every row down
        // by 10 px.
        int change = (int) (totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int middle = positon + change;
        // Four rows are drawn on each side, one beyond the three visible, so rows sliding in at
        // the edges are painted. Without looping, indexes outside the list are skipped and leave
        // blank rows.
        int half = ITEMS_VISIBLE / 2 + 1;
        float textOffset = maxTextHeight / 2F;
        getSelectItem(this);
        for (int i = -half; i <= half; i++) {
            int index = middle + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            // Only the selected row uses the dark centre paint, and only while its centre is
            // within half a row of the middle.
            Paint paint = index == selectedItem && Math.abs(rowCenter - centerY) < itemHeight / 2
                    ? paintCenter : paintOuter;
            canvas.drawText(getItemText(index), centerX, rowCenter + textOffset, paint);
        }
        // Two lines mark the top and bottom edges of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP the detector reports true only for a fling, which runs its own task.
        boolean isFling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                // Moving the finger up makes lastY - y positive, so totalScrollY grows and later
                // items rise into the middle.
                totalScrollY = totalScrollY + (int) (lastY - y);
                lastY = y;
                if (!isLoop) {
                    // Without looping, the offset stays between the first and last item. With
                    // positon 2, five items and 40 px rows, it is limited to -80..80.
                    int top = (int) (-positon * getItemHeight());
                    int bottom = (int) ((getSize() - 1 - positon) * getItemHeight());
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isFling) {
                    smoothScroll();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so this view receives the whole gesture.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the running task when the view leaves the window, so nothing keeps changing the
        // offset or posting redraws.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
