package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.srpaas.video.adapter.RenderPagerAdapter;

/**
 * One gallery page: up to four video items. One item fills the page, two sit side by side in
 * landscape and one above the other in portrait, three or four share a 2 x 2 grid.
 */
public class MyGridView extends ViewGroup {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends the adapter's items after the children already on the page.
     */
    public void setGridAdapter(RenderPagerAdapter adapter) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i);
            if (child == null) {
                continue;
            }
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            addView(child);
        }
    }

    /**
     * Columns and rows for a page of count items on a width x height area.
     */
    public static int[] getGrid(int width, int height, int count) {
        if (count <= 1) {
            return new int[]{1, 1};
        }
        if (count == 2) {
            return width >= height ? new int[]{2, 1} : new int[]{1, 2};
        }
        return new int[]{2, 2};
    }

    /**
     * Size of one item of a page of count items on a width x height area.
     */
    public static int[] getCellSize(int width, int height, int count) {
        int[] grid = getGrid(width, height, count);
        return new int[]{width / grid[0], height / grid[1]};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int[] cell = getCellSize(width, height, getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell[1], MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int count = getChildCount();
        int[] grid = getGrid(width, height, count);
        int[] cell = getCellSize(width, height, count);
        for (int i = 0; i < count; i++) {
            int column = i % grid[0];
            int row = i / grid[0];
            int left = column * cell[0];
            int top = row * cell[1];
            getChildAt(i).layout(left, top, left + cell[0], top + cell[1]);
        }
    }
}
